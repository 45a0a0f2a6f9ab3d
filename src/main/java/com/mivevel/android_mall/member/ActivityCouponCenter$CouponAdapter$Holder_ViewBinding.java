/*
 * Binds the ten views of one coupon-center list row into a Holder and clears them again on unbind.
 * The constructor must run on the inflated row before any holder field is read. After it returns,
 * every field refers to a view inside source. unbind works once per binder: the first call clears
 * target, so a second call throws.
 */
package com.mivevel.android_mall.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;
import com.mivevel.android_mall.tools.SaleProgressView;

public class ActivityCouponCenter$CouponAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null once unbind has run, and that null is what marks this
   * binder as spent.
   */
  private ActivityCouponCenter.CouponAdapter.Holder target;

  public ActivityCouponCenter$CouponAdapter$Holder_ViewBinding(
      ActivityCouponCenter.CouponAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view is of another
    // class. A row layout missing any of these ten ids therefore fails here, not later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvCouponFullMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_full_money, "field 'tvCouponFullMoney'", TextView.class);
    target.spv = Utils.findRequiredViewAsType(source, R.id.spv, "field 'spv'", SaleProgressView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.llCouponBg = Utils.findRequiredViewAsType(source, R.id.ll_coupon_bg, "field 'llCouponBg'", LinearLayout.class);
    target.imTag = Utils.findRequiredViewAsType(source, R.id.im_tag, "field 'imTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityCouponCenter.CouponAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind stops at the check above instead of
    // touching the holder again.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvExplanation = null;
    target.tvRmb = null;
    target.tvCouponMoney = null;
    target.tvCouponFullMoney = null;
    target.spv = null;
    target.tvBtn = null;
    target.llCouponBg = null;
    target.imTag = null;
  }
}
