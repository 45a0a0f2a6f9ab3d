/*
 * Looks up every widget a Holder uses under the row view passed in and stores it on the Holder;
 * unbind clears them again so the Holder no longer refers to the row's views.
 */
package com.mivevel.android_mall.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;

/**
 * Binds a Holder to an item_sure_order row.
 */
public class ActivitySureOrder$GoodsAdapter$Holder_ViewBinding implements Unbinder {
  private ActivitySureOrder.GoodsAdapter.Holder target;

  /**
   * Each lookup throws if its id is absent from source or the view is not of the named class, so a
   * row layout missing any of these ids cannot be bound.
   */
  public ActivitySureOrder$GoodsAdapter$Holder_ViewBinding(ActivitySureOrder.GoodsAdapter.Holder target, View source) {
    this.target = target;

    target.imPic = Utils.findRequiredViewAsType(source, R.id.im_pic, "field 'imPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'tvPriceNew'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySureOrder.GoodsAdapter.Holder target = this.target;
    // Binding may be cleared only once; target is nulled first, so a repeated call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imPic = null;
    target.tvTitle = null;
    target.tvSpec = null;
    target.tvPriceNew = null;
    target.tvPriceOld = null;
    target.tvNum = null;
    target.tvPrice = null;
  }
}
