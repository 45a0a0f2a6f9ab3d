/*
 * Connects ActivityGoodsInfo's views to its fields and to its tap handler. The constructor looks
 * up each view in the source and assigns it. For the clickable views it also keeps the view in a
 * private field and sets a debouncing listener that passes the tapped view on, so onViewClicked
 * tells them apart by id. unbind reverses this: it nulls every activity field, then detaches each
 * stored listener and drops the stored view. Binding depends on the layout holding every id with
 * the matching widget type.
 */
package com.mivevel.android_mall.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevel.android_mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;
import com.zhao.tool.view.FlowLayout;
import com.zhao.tool.view.MyScrollView;
import com.zhao.tool.view.NoScrollListView;

/**
 * Binds the goods page; the nine clickable views all go to onViewClicked with the tapped view.
 */
public class ActivityGoodsInfo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null here marks the binding as already
   * cleared.
   */
  private ActivityGoodsInfo target;

  /**
   * These views are kept only so unbind can detach their listeners after the activity's own fields
   * have been nulled.
   */
  private View ivBackClick;
  private View llCartClick;
  private View tvAddToCartClick;
  private View tvToBuyClick;
  private View llLikeClick;
  private View llSpecClick;
  private View llOrderClick;
  private View llShareClick;
  private View llLinkClick;

  public ActivityGoodsInfo_ViewBinding(ActivityGoodsInfo target) {
    // The activity form searches the whole window, so the content view must already be set.
    // BaseActivity binds right after setContentView, which meets this.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityGoodsInfo_ViewBinding(final ActivityGoodsInfo target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up once, cast into the field,
    // stored for unbind, then given its listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws when the view under iv_back is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // Each listener captures the final target, so the view holds a reference to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, which lets one onViewClicked serve every clickable id by
        // switching on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and no view is kept for
    // them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Same four steps as the back button; each clickable view gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onViewClicked'");
    target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    llCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-to-cart and buy buttons go to the same handler and are told apart only by view id.
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
    target.tvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
    tvAddToCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    tvToBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field type is LollipopFixedWebView from the goods package, so the layout must use that
    // widget under R.id.webView, not a plain WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", Banner.class);
    // The buyer marquee, its count, its expand controls and its section follow, each required to
    // be present.
    target.xmv1 = Utils.findRequiredViewAsType(source, R.id.xmv_1, "field 'xmv1'", XMarqueeView.class);
    target.tvBuyerNum = Utils.findRequiredViewAsType(source, R.id.tv_buyer_num, "field 'tvBuyerNum'", TextView.class);
    target.imShowMoreBuyer = Utils.findRequiredViewAsType(source, R.id.im_show_more_buyer, "field 'imShowMoreBuyer'", ImageView.class);
    target.tvShowMoreBuyer = Utils.findRequiredViewAsType(source, R.id.tv_show_more_buyer, "field 'tvShowMoreBuyer'", TextView.class);
    target.llBuyer = Utils.findRequiredViewAsType(source, R.id.ll_buyer, "field 'llBuyer'", LinearLayout.class);
    // viewBuyer, viewSpec, viewEva and viewNoteSpec are taken as plain View without a cast, so any
    // widget type fits those ids.
    target.viewBuyer = Utils.findRequiredView(source, R.id.view_buyer, "field 'viewBuyer'");
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_spec, "field 'llSpec' and method 'onViewClicked'");
    target.llSpec = Utils.castView(view, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    llSpecClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSpec = Utils.findRequiredView(source, R.id.view_spec, "field 'viewSpec'");
    // The spec and review lists use NoScrollListView, which sits inside the MyScrollView bound
    // below.
    target.lvSpecInfo = Utils.findRequiredViewAsType(source, R.id.lv_spec_info, "field 'lvSpecInfo'", NoScrollListView.class);
    target.tvShowMoreEva = Utils.findRequiredViewAsType(source, R.id.tv_show_more_eva, "field 'tvShowMoreEva'", TextView.class);
    target.imShowMoreEva = Utils.findRequiredViewAsType(source, R.id.im_show_more_eva, "field 'imShowMoreEva'", ImageView.class);
    target.llEva = Utils.findRequiredViewAsType(source, R.id.ll_eva, "field 'llEva'", LinearLayout.class);
    target.viewEva = Utils.findRequiredView(source, R.id.view_eva, "field 'viewEva'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imLike = Utils.findRequiredViewAsType(source, R.id.im_like, "field 'imLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_link, "field 'llLink' and method 'onViewClicked'");
    target.llLink = Utils.castView(view, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    llLinkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msv is the page's scroll container, and refreshLayout above wraps the content for
    // pull-to-refresh.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvEva = Utils.findRequiredViewAsType(source, R.id.lv_eva, "field 'lvEva'", NoScrollListView.class);
    target.tvSpecInfo = Utils.findRequiredViewAsType(source, R.id.tv_spec_info, "field 'tvSpecInfo'", TextView.class);
    target.viewNoteSpec = Utils.findRequiredView(source, R.id.view_note_spec, "field 'viewNoteSpec'");
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityGoodsInfo target = this.target;
    // A second unbind lands here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws even if this one stops
    // partway.
    this.target = null;

    // Every view field is nulled so the activity no longer points at the views of its layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.rl = null;
    target.llCart = null;
    target.tvAddToCart = null;
    target.tvToBuy = null;
    target.llLike = null;
    target.webView = null;
    target.bannerImg = null;
    target.xmv1 = null;
    target.tvBuyerNum = null;
    target.imShowMoreBuyer = null;
    target.tvShowMoreBuyer = null;
    target.llBuyer = null;
    target.viewBuyer = null;
    target.fl = null;
    target.tvGoodName = null;
    target.tvSaleNum = null;
    target.tvPrice = null;
    target.llSpec = null;
    target.viewSpec = null;
    target.lvSpecInfo = null;
    target.tvShowMoreEva = null;
    target.imShowMoreEva = null;
    target.llEva = null;
    target.viewEva = null;
    target.refreshLayout = null;
    target.imLike = null;
    target.tvLike = null;
    target.llLink = null;
    target.msv = null;
    target.llOrder = null;
    target.llShare = null;
    target.lvEva = null;
    target.tvSpecInfo = null;
    target.viewNoteSpec = null;
    target.tvSpec = null;

    // Listeners are removed through the stored views rather than the activity fields, which are
    // already null. Each removal drops that listener's hold on the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llCartClick.setOnClickListener(null);
    llCartClick = null;
    tvAddToCartClick.setOnClickListener(null);
    tvAddToCartClick = null;
    tvToBuyClick.setOnClickListener(null);
    tvToBuyClick = null;
    llLikeClick.setOnClickListener(null);
    llLikeClick = null;
    llSpecClick.setOnClickListener(null);
    llSpecClick = null;
    llOrderClick.setOnClickListener(null);
    llOrderClick = null;
    llShareClick.setOnClickListener(null);
    llShareClick = null;
    llLinkClick.setOnClickListener(null);
    llLinkClick = null;
  }
}
