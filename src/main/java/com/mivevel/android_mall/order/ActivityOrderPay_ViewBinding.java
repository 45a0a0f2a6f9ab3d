/*
 * Binds the order payment screen's views to fields of ActivityOrderPay and sends taps on the back
 * icon and the pay text to its onViewClicked. The constructor looks up each required view in the
 * given root, casts it, stores it on the target, and keeps the two clickable views so unbind can
 * later detach their listeners. unbind clears every field the constructor set and both listeners,
 * and a second call throws because target is already null.
 */
package com.mivevel.android_mall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;

public class ActivityOrderPay_ViewBinding implements Unbinder {
  private ActivityOrderPay target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View viewIvBack;
  private View viewTvPay;

  public ActivityOrderPay_ViewBinding(ActivityOrderPay target) {
    // With only an activity given, the window's decor view is the search root, so every id must be
    // found under the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOrderPay_ViewBinding(final ActivityOrderPay target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The tapped view is passed on, so one handler on the activity serves both the back icon and
    // the pay text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityOrderPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvCode = null;
    target.tvPrice = null;
    target.tvPay = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
