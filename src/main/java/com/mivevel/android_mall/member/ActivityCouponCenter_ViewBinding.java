/*
 * Binds the coupon center screen's views by id and routes taps on the back button to
 * onViewClicked, then undoes both in unbind. The one-argument constructor binds against the
 * activity window's decor view, so it must run after the content view has been set. The back
 * button view is kept in view7f0900f3 so unbind can remove its listener. The other views need only
 * their fields cleared.
 */
package com.mivevel.android_mall.member;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCouponCenter_ViewBinding implements Unbinder {
  private ActivityCouponCenter target;

  private View view7f0900f3;

  public ActivityCouponCenter_ViewBinding(ActivityCouponCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCouponCenter_ViewBinding(final ActivityCouponCenter target, View source) {
    this.target = target;

    View view;
    // Looking up a plain View and casting it afterwards keeps the untyped view for both the
    // listener and view7f0900f3.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900f3 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTypes = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'llTypes'", LinearLayout.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCouponCenter target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llTypes = null;
    target.hsv = null;
    target.lv = null;
    target.refreshLayout = null;

    // The listener is removed as well, since it holds a reference to the activity through target.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
