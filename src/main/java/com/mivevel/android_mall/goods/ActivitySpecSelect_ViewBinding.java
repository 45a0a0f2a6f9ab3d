/*
 * Connects ActivitySpecSelect's annotated fields to views in its layout by id. It also routes
 * clicks on six views to the activity's onViewClicked. Its own references to those six views let
 * unbind detach the listeners after the activity's fields have been cleared. unbind is valid only
 * once.
 */
package com.mivevel.android_mall.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;

public class ActivitySpecSelect_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call finds it null and throws.
   */
  private ActivitySpecSelect target;

  /**
   * Kept separately from the target's fields because unbind nulls those fields before removing
   * listeners.
   */
  private View viewTop;
  private View ivClose;
  private View ivReduce;
  private View ivAdd;
  private View tvAddToCart;
  private View tvToBuy;

  public ActivitySpecSelect_ViewBinding(ActivitySpecSelect target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySpecSelect_ViewBinding(final ActivitySpecSelect target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, for use in the error
    // raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onViewClicked'");
    target.viewTop = view;
    viewTop = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView checks the found view against the field's type before assigning it.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.lvSpec = Utils.findRequiredViewAsType(source, R.id.lv_spec, "field 'lvSpec'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onViewClicked'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    ivReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
    target.tvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
    tvAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    tvToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySpecSelect target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references.
    target.viewTop = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvChoose = null;
    target.ivClose = null;
    target.ivPic = null;
    target.lvSpec = null;
    target.ivReduce = null;
    target.etAmount = null;
    target.ivAdd = null;
    target.tvAddToCart = null;
    target.tvToBuy = null;

    // Listeners are removed through this object's own references, since the target's fields are
    // already null.
    viewTop.setOnClickListener(null);
    viewTop = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
    ivReduce.setOnClickListener(null);
    ivReduce = null;
    ivAdd.setOnClickListener(null);
    ivAdd = null;
    tvAddToCart.setOnClickListener(null);
    tvAddToCart = null;
    tvToBuy.setOnClickListener(null);
    tvToBuy = null;
  }
}
