/*
 * Binds the eight views of one coupon-history row into a Holder and clears them on unbind. The
 * constructor must run on the inflated row before the holder is used. The first unbind nulls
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

public class ActivityCouponHistory$CouponAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityCouponHistory.CouponAdapter.Holder target;

  public ActivityCouponHistory$CouponAdapter$Holder_ViewBinding(
      ActivityCouponHistory.CouponAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view is of another
    // class. A layout missing any of these eight ids fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvCouponFullMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_full_money, "field 'tvCouponFullMoney'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.imTag = Utils.findRequiredViewAsType(source, R.id.im_tag, "field 'imTag'", ImageView.class);
    target.llCouponBg = Utils.findRequiredViewAsType(source, R.id.ll_coupon_bg, "field 'llCouponBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCouponHistory.CouponAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind stop at the check above.
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvExplanation = null;
    target.tvCouponMoney = null;
    target.tvCouponFullMoney = null;
    target.tvBtn = null;
    target.imTag = null;
    target.llCouponBg = null;
  }
}
