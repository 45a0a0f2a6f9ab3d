/*
 * Assigns a marquee Holder's image, name text and row layout from the row view, and clears them on
 * unbind. Each lookup requires the view to exist with the expected type, so renaming an id or
 * changing a widget type in item_buyer fails as soon as a row binds. The target is dropped before
 * its fields are cleared, so a second unbind throws.
 */
package com.mivevel.android_mall.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;

/**
 * Binds a Holder to an item_buyer row of the buyer marquee.
 */
public class ActivityGoodsInfo$MarqueeViewAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityGoodsInfo.MarqueeViewAdapter.Holder target;

  public ActivityGoodsInfo$MarqueeViewAdapter$Holder_ViewBinding(ActivityGoodsInfo.MarqueeViewAdapter.Holder target, View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityGoodsInfo.MarqueeViewAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.tvName = null;
    target.llItem = null;
  }
}
