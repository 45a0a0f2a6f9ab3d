/*
 * Looks up the spec group's label and its FlowLayout under the row view and stores them on the
 * Holder, and unbind sets both back to null.
 */
package com.mivevel.android_mall.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;
import com.zhao.tool.view.FlowLayout;

/**
 * Binds a Holder to an item_spec row: the group name and its flow of options.
 */
public class ActivitySpecSelect$SpecAdapter$Holder_ViewBinding implements Unbinder {
  private ActivitySpecSelect.SpecAdapter.Holder target;

  /**
   * source is the item view. A missing id or a wrong widget type makes the lookup throw, so the
   * item_spec layout and the Holder fields must stay in step.
   */
  public ActivitySpecSelect$SpecAdapter$Holder_ViewBinding(ActivitySpecSelect.SpecAdapter.Holder target, View source) {
    this.target = target;

    target.tvSpecType = Utils.findRequiredViewAsType(source, R.id.tv_spec_type, "field 'tvSpecType'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySpecSelect.SpecAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecType = null;
    target.fl = null;
  }
}
