/*
 * Looks up the coupon history screen's title, back view, two tab views, SmartRefreshLayout and
 * ListView under source and stores them on ActivityCouponHistory. Each clickable view gets a
 * DebouncingOnClickListener and is also kept in a field here, because unbind first nulls the
 * activity's fields and then needs these references to remove the listeners.
 */
package com.mivevel.android_mall.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the history screen; the back view and both tabs go to onViewClicked with the tapped view.
 */
public class ActivityCouponHistory_ViewBinding implements Unbinder {
  private ActivityCouponHistory target;

  private View ivBackClick;
  private View tv1Click;
  private View tv2Click;

  /**
   * Binds against the decor view, so the activity's layout has to be in place first; any missing
   * id throws from the required lookups.
   */
  public ActivityCouponHistory_ViewBinding(ActivityCouponHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCouponHistory_ViewBinding(final ActivityCouponHistory target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_1 and tv_2 call the same onViewClicked as the back view, so only the view passed in tells
    // the three apart.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    tv1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    tv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshLayout and lv are only looked up and cast; no listener is attached to them here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityCouponHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.tv2 = null;
    target.refreshLayout = null;
    target.lv = null;

    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tv1Click.setOnClickListener(null);
    tv1Click = null;
    tv2Click.setOnClickListener(null);
    tv2Click = null;
  }
}
