/*
 * Binds ActivityOrderList's back view, three tab views and RecyclerView under source. Each of the
 * four clickable views follows one pattern: find the view, cast it into the activity field, keep
 * it in a field here and attach a DebouncingOnClickListener. That listener passes the tapped view
 * to onViewClicked, where the activity switches on its id.
 */
package com.mivevel.android_mall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;

public class ActivityOrderList_ViewBinding implements Unbinder {
  private ActivityOrderList target;

  private View viewIvBack;
  private View viewTvTab0;
  private View viewTvTab1;
  private View viewTvTab2;

  /**
   * Roots the lookups at the decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  public ActivityOrderList_ViewBinding(ActivityOrderList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOrderList_ViewBinding(final ActivityOrderList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab views are bound one after another, but only their ids decide which tab onViewClicked
    // selects.
    view = Utils.findRequiredView(source, R.id.tv_tab0, "field 'tvTab0' and method 'onViewClicked'");
    target.tvTab0 = Utils.castView(view, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    viewTvTab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    viewTvTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    viewTvTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv is only found and cast, since it takes no click handler here.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityOrderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a second unbind throws above. Then the activity's fields are
    // nulled and the listeners are removed through the kept views, which are dropped as well.
    this.target = null;

    target.ivBack = null;
    target.tvTab0 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.rv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTab0.setOnClickListener(null);
    viewTvTab0 = null;
    viewTvTab1.setOnClickListener(null);
    viewTvTab1 = null;
    viewTvTab2.setOnClickListener(null);
    viewTvTab2 = null;
  }
}
