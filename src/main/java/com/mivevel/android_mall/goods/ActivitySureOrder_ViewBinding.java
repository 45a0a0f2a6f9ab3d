/*
 * Connects ActivitySureOrder's annotated fields to the views in its layout and routes clicks on
 * six of them to onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by id and casts it to the field's type; unbind nulls every field and removes the click
 * listeners. The activity binds this in onCreate, and unbind can run only once per instance.
 */
package com.mivevel.android_mall.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;
import com.zhao.tool.view.NoScrollListView;

/**
 * Each binding instance belongs to one activity instance and is released through the Unbinder
 * interface.
 */
public class ActivitySureOrder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private ActivitySureOrder target;

  /**
   * The six clickable views are kept so unbind can remove their listeners; the other views need no
   * such handle.
   */
  private View ivBackClick;
  private View llAddressClick;
  private View llBillClick;
  private View tvSureClick;
  private View llPointsClick;
  private View llUseBillClick;

  /**
   * Binds against the activity's window decor view, so every id below must be in the activity's
   * content layout.
   */
  public ActivitySureOrder_ViewBinding(ActivitySureOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the text
   * names the field and method for the error message.
   */
  public ActivitySureOrder_ViewBinding(final ActivitySureOrder target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once, assigned with castView, kept in their Click field, then
    // given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops a repeated click arriving before the previous one has been
    // handled, so a double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nslv = Utils.findRequiredViewAsType(source, R.id.nslv, "field 'nslv'", NoScrollListView.class);
    target.tvUsePoints = Utils.findRequiredViewAsType(source, R.id.tv_use_points, "field 'tvUsePoints'", TextView.class);
    target.tvPointsPrice = Utils.findRequiredViewAsType(source, R.id.tv_points_price, "field 'tvPointsPrice'", TextView.class);
    target.tvPointsRemain = Utils.findRequiredViewAsType(source, R.id.tv_points_remain, "field 'tvPointsRemain'", TextView.class);
    target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.ivBill = Utils.findRequiredViewAsType(source, R.id.iv_bill, "field 'ivBill'", ImageView.class);
    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bill, "field 'llBill' and method 'onViewClicked'");
    target.llBill = Utils.castView(view, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    llBillClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_points, "field 'llPoints' and method 'onViewClicked'");
    target.llPoints = Utils.castView(view, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    llPointsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_bill, "field 'llUseBill' and method 'onViewClicked'");
    target.llUseBill = Utils.castView(view, R.id.ll_use_bill, "field 'llUseBill'", LinearLayout.class);
    llUseBillClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYun = Utils.findRequiredViewAsType(source, R.id.tv_yun, "field 'tvYun'", TextView.class);
    target.llYun = Utils.findRequiredViewAsType(source, R.id.ll_yun, "field 'llYun'", LinearLayout.class);
    target.tvSingelPrice = Utils.findRequiredViewAsType(source, R.id.tv_singel_price, "field 'tvSingelPrice'", TextView.class);
    target.llSum = Utils.findRequiredViewAsType(source, R.id.ll_sum, "field 'llSum'", LinearLayout.class);
    target.tvSingelNum = Utils.findRequiredViewAsType(source, R.id.tv_singel_num, "field 'tvSingelNum'", TextView.class);
    target.tvSumNum = Utils.findRequiredViewAsType(source, R.id.tv_sum_num, "field 'tvSumNum'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
  }

  /**
   * Releases the activity's view references so the layout can be freed after the activity goes
   * away.
   */
  @Override
  public void unbind() {
    ActivitySureOrder target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, including the six clickable ones, so the activity holds no
    // views after this.
    target.ivBack = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ll1 = null;
    target.tvAddress = null;
    target.ll2 = null;
    target.ll3 = null;
    target.llAddress = null;
    target.nslv = null;
    target.tvUsePoints = null;
    target.tvPointsPrice = null;
    target.tvPointsRemain = null;
    target.ivPoints = null;
    target.tvBillPrice = null;
    target.ivBill = null;
    target.tvBillName = null;
    target.tvBillNumber = null;
    target.tvContent = null;
    target.llBill = null;
    target.tvTotalPrice = null;
    target.tvSure = null;
    target.llPoints = null;
    target.llUseBill = null;
    target.tvYun = null;
    target.llYun = null;
    target.tvSingelPrice = null;
    target.llSum = null;
    target.tvSingelNum = null;
    target.tvSumNum = null;
    target.etNote = null;

    // Removing each listener drops the anonymous class's reference to the activity, then the
    // stored view is cleared.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llAddressClick.setOnClickListener(null);
    llAddressClick = null;
    llBillClick.setOnClickListener(null);
    llBillClick = null;
    tvSureClick.setOnClickListener(null);
    tvSureClick = null;
    llPointsClick.setOnClickListener(null);
    llPointsClick = null;
    llUseBillClick.setOnClickListener(null);
    llUseBillClick = null;
  }
}
