/*
 * Assigns a spec Holder's name text, value text and row layout from the row view, and nulls them
 * on unbind. Views are found with findRequiredViewAsType, which throws when an id is missing from
 * item_good_spec or the widget type differs. unbind may run once; the second call finds no target
 * and throws IllegalStateException.
 */
package com.mivevel.android_mall.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;

/**
 * Binds a Holder to an item_good_spec row.
 */
public class ActivityGoodsInfo$MyGoodsSpec$Holder_ViewBinding implements Unbinder {
  private ActivityGoodsInfo.MyGoodsSpec.Holder target;

  public ActivityGoodsInfo$MyGoodsSpec$Holder_ViewBinding(ActivityGoodsInfo.MyGoodsSpec.Holder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityGoodsInfo.MyGoodsSpec.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.llItem = null;
  }
}
