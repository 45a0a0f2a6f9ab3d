/*
 * Shows one product's detail screen. init reads pd_id from the launching intent and calls
 * getGoodsInfo, which posts a "product_detail" request and hands the decoded maps to initView;
 * initView fills the banner, labels, price, parameter table, buyer marquee, reviews, HTML
 * description and favourite icon, and only then makes the scroll view visible. The bottom bar
 * toggles the favourite (setLike/setUnLike), opens the cart tab, dials the shop phone, shares, or
 * opens ActivitySpecSelect for a result. That result, or initView itself for products without
 * specs, fills the shared fields g_code, c_price, c_number and selectSpecName, which addToCart and
 * toBuySoon then read. goodInfo is only set after a successful detail response.
 */
package com.mivevel.android_mall.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivevel.android_mall.ActivityMainTab;
import com.mivevel.android_mall.App;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.login.ActivityLogin;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.net.URLs;
import com.mivevel.android_mall.order.ActivityOrderList;
import com.mivevel.android_mall.tools.GlideApp;
import com.mivevel.android_mall.tools.ShareUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;
import com.zhao.tool.utils.DensityUtils;
import com.zhao.tool.utils.GsonTool;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.MyWindowUtil;
import com.zhao.tool.utils.PostUtil;
import com.zhao.tool.view.FlowLayout;
import com.zhao.tool.view.MyScrollView;
import com.zhao.tool.view.NoScrollListView;
import com.zhao.tool.weigit.MyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品详情
 */
public class ActivityGoodsInfo extends BaseActivity {
    /**
     * BaseActivity inflates this layout; the bound views below come from it.
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_goods_info;
    }

    /**
     * Sets up sizes, the first load and the scroll and refresh listeners.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // The banner is made square, as wide as the screen, so a 1080 px wide screen gives a 1080
        // x 1080 banner.
        int width = MyWindowUtil.getWidth(getMContext());
        ViewGroup.LayoutParams layoutParams = bannerImg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        bannerImg.setLayoutParams(layoutParams);

        // topHeight keeps the banner height so the scroll listener can tell when the title bar has
        // covered it.
        topHeight = width;

        // Without a positive pd_id no request is sent and the scroll view stays in its layout
        // state.
        pd_id = getIntent().getIntExtra("pd_id", 0);
        // The content is hidden until initView finishes and shows it again, so half-filled views
        // are never visible.
        if (pd_id > 0) {
            msv.setVisibility(View.GONE);
            getGoodsInfo();
        }

        // Fades the title bar in as the page scrolls over the banner.
        msv.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Only the RGB parts of colorPrimaryDark are reused; the alpha is computed below.
                int color = getResources().getColor(R.color.colorPrimaryDark);

                // The bar turns fully opaque and shows the title once the scroll reaches the
                // banner height minus the 50 dp bar height.
                if (y >= topHeight - DensityUtils.dp2px(getMContext(), 50)) {
                    rl.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                    tvTitle.setVisibility(View.VISIBLE);
                } else {

                    // Example: with topHeight 1080 and 50 dp equal to 150 px, the threshold is
                    // 930; at y = 465 the scale is 0.5, alpha is 127.5 and the cast gives 127.
                    float scale = (float) y / (topHeight - DensityUtils.dp2px(getMContext(), 50));

                    float alpha = 255 * scale;
                    rl.setBackgroundColor(Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color)));
                    tvTitle.setVisibility(View.GONE);
                }

            }
        });

        // Load more is switched off; a pull to refresh simply sends the detail request again.
        try {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                getGoodsInfo();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.rl)
    RelativeLayout rl;//标题布局
    @BindView(R.id.ll_cart)
    LinearLayout llCart;//购物车
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;//加入购物车
    @BindView(R.id.tv_to_buy)
    TextView tvToBuy;//立即购买
    @BindView(R.id.ll_like)
    LinearLayout llLike;//收藏

    /**
     * One handler serves every bottom bar and row click; the view id picks the action.
     */
    @OnClick({R.id.iv_back,
            R.id.ll_cart,
            R.id.tv_add_to_cart,
            R.id.tv_to_buy,
            R.id.ll_like,
            R.id.ll_spec,
            R.id.ll_order,
            R.id.ll_share,
            R.id.ll_link
    })
    public void onViewClicked(View view) {
        // Each case either opens another screen or starts a request.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_cart:
                // The static current_tab tells ActivityMainTab which tab to open, so it must be
                // set before the activity starts.
                ActivityMainTab.current_tab = R.id.navigation_cart;
                startActivity(new Intent(getMContext(), ActivityMainTab.class));
                break;

            case R.id.ll_like:
                // count_collect above 0 means the product is already a favourite, so the click
                // removes it; otherwise the click adds it.
                if (count_collect > 0) {
                    setUnLike();
                } else {
                    setLike();
                }
                break;

            case R.id.ll_link:
                doCall();
                break;

            case R.id.ll_order:
                startActivity(new Intent(getMContext(), ActivityOrderList.class));
                break;

            case R.id.ll_share:

                new ShareUtil(getMContext()).startShare(new ShareUtil.ShearCallback() {
                    @Override
                    public void onComplete() {
                        MyToast.show(getMContext(), "分享成功");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String s) {

                    }
                });

                break;
            case R.id.ll_spec:

                // A user who is not logged in is sent to the login screen, and return skips the
                // rest of the handler.
                if (!LocalDate.ifLogin(getMContext())) {
                    startActivity(new Intent(getMContext(), ActivityLogin.class));
                    return;
                }
                // Type 0 opens the spec picker just to choose a spec.
                toSpec(0);
                break;

            case R.id.tv_add_to_cart:

                if (!LocalDate.ifLogin(getMContext())) {
                    startActivity(new Intent(getMContext(), ActivityLogin.class));
                    return;
                }

                // With specs on, the picker opens with type 1 and its result later calls
                // addToCart; without specs, the fields set in initView are used straight away.
                if(pd_use_spec==1){
                    //启用规格
                    toSpec(1);
                }else{
                    //未启用规格
                    addToCart();
                }
                break;

            case R.id.tv_to_buy:

                if (!LocalDate.ifLogin(getMContext())) {
                    startActivity(new Intent(getMContext(), ActivityLogin.class));
                    return;
                }

                // Type 2 makes the picker return result code 2, which leads to toBuySoon in
                // onActivityResult.
                if(pd_use_spec==1){
                    //启用规格
                    toSpec(2);
                }else{
                    //未启用规格
                    toBuySoon();
                }
                break;
        }
    }

    /**
     * Opens ActivitySpecSelect with the product's spec data and a type (0 choose, 1 add to cart, 2
     * buy now). It reads goodInfo, so it relies on a finished detail response.
     */
    void toSpec(int type) {
        Intent intent = new Intent(getMContext(), ActivitySpecSelect.class);

        // pd_property and pd_property_set are passed on as raw strings; the picker parses them
        // itself.
        String pd_property = MapUtil.getString(goodInfo, "pd_property");
        String pd_property_set = MapUtil.getString(goodInfo, "pd_property_set");
        String pd_name = MapUtil.getString(goodInfo, "pd_name");
        String pd_photo = MapUtil.getString(goodInfo, "pd_photo");

        intent.putExtra("pd_property", pd_property)
                .putExtra("pd_property_set", pd_property_set)
                .putExtra("pd_name", pd_name)
                .putExtra("pd_photo", pd_photo)
                .putExtra("type", type);

        // Request code 1000 is the one onActivityResult checks before reading the chosen spec.
        startActivityForResult(intent, 1000);

        // Slides the picker in from the bottom, like a sheet.
        overridePendingTransition(R.anim.bottom_menu_enter, R.anim.top_menu_exit);
    }


    /**
     * Shows the product description HTML filled in by setWeb.
     */
    @BindView(R.id.webView)
    LollipopFixedWebView webView;

    /**
     * Loads an HTML fragment from the server into the WebView, wrapped in a page whose style sets
     * each image to the full width.
     */
    void setWeb(String content) {
        // No cache is used, so each load renders the latest description.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不从缓存获取
        webView.getSettings().setUseWideViewPort(false);//将图片调整到适合webView的大小
        webView.getSettings().setBuiltInZoomControls(false);//设置内置的缩放控件,若为false，则该WebView不可缩放
        webView.getSettings().setSupportZoom(false);//不支持缩放
        webView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件


        //自适应屏幕
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        // Later settings override earlier ones, so the viewport ends up wide with overview mode,
        // which fits the page to the view width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // JavaScript is enabled so scripts embedded in the description can run.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setBlockNetworkImage(false);// 图片阻塞问题
        // Mixed content is allowed only on SDK levels above LOLLIPOP, since the method is missing
        // before that.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Starts cookie sync, drops session cookies and clears cache and history before each load,
        // so nothing from a previous product carries over.
        CookieSyncManager.createInstance(getMContext());
        android.webkit.CookieSyncManager.getInstance().startSync();
        android.webkit.CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();

        // The img rule makes wide pictures shrink to the view width instead of scrolling sideways.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<html lang='en'>");
        stringBuffer.append("<head>");
        stringBuffer.append("<meta charset='utf-8'>");
        stringBuffer.append("<style>");
        stringBuffer.append("img{");
        stringBuffer.append("width: 100%; ");
        stringBuffer.append("}");
        stringBuffer.append("</style>");
        stringBuffer.append("</head>");
        stringBuffer.append("<body>");
        // content is inserted as is; an empty or null description still gives a valid page shell.
        stringBuffer.append(content);
        stringBuffer.append("</body>");
        stringBuffer.append("</html>");


        // Using URLs.URL as the base lets relative image paths in the description load from that
        // server.
        webView.loadDataWithBaseURL(URLs.URL, stringBuffer.toString(), "text/html", "utf-8", null);
    }

    @BindView(R.id.banner_img)
    Banner bannerImg;
    @BindView(R.id.xmv_1)
    XMarqueeView xmv1;
    @BindView(R.id.tv_buyer_num)
    TextView tvBuyerNum;
    @BindView(R.id.im_show_more_buyer)
    ImageView imShowMoreBuyer;
    @BindView(R.id.tv_show_more_buyer)
    TextView tvShowMoreBuyer;
    @BindView(R.id.ll_buyer)
    LinearLayout llBuyer;
    @BindView(R.id.view_buyer)
    View viewBuyer;
    @BindView(R.id.fl)
    FlowLayout fl;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_spec)
    LinearLayout llSpec;
    @BindView(R.id.view_spec)
    View viewSpec;
    @BindView(R.id.lv_spec_info)
    NoScrollListView lvSpecInfo;
    @BindView(R.id.tv_show_more_eva)
    TextView tvShowMoreEva;
    @BindView(R.id.im_show_more_eva)
    ImageView imShowMoreEva;
    @BindView(R.id.ll_eva)
    LinearLayout llEva;
    @BindView(R.id.view_eva)
    View viewEva;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.im_like)
    ImageView imLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_link)
    LinearLayout llLink;
    @BindView(R.id.msv)
    MyScrollView msv;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.lv_eva)
    NoScrollListView lvEva;
    @BindView(R.id.tv_spec_info)
    TextView tvSpecInfo;
    @BindView(R.id.view_note_spec)
    View viewNoteSpec;
    @BindView(R.id.tv_spec)
    TextView tvSpec;

    /**
     * Banner height in pixels, set in init and read by the scroll listener.
     */
    int topHeight = 0;
    /**
     * Product id from the intent; 0 means none was passed.
     */
    int pd_id = 0;
    /**
     * Cart item count from the detail response, shown as a badge on the cart button.
     */
    int cartCount;//购物车数量
    List<Map<String, Object>> evaList, buyerList, recommendList;//评价列表 购买人列表 推荐列表
    Map<String, Object> goodInfo;//商品信息
    /**
     * Favourite flag: above 0 after a successful collect or when the server says so, 0 after a
     * successful removal.
     */
    int count_collect = 0;//是否已收藏
    String pd_code = "";//商品代码
    /**
     * Spec code of the current choice; it links the cart entry and the buy-now item to one spec.
     */
    String g_code = "";//规格代码
    /**
     * Value 1 means the product has specs and must go through the spec picker.
     */
    int pd_use_spec;//是否启用规格
    String selectSpecName="";//规格名字集合
    /**
     * Unit price and quantity of the current choice; without specs they become pd_price and 1 in
     * initView.
     */
    float c_price = 0;
    int c_number = 0;

    /**
     * Posts a "product_detail" request for pd_id and the current user; on flag 1 it stores the
     * response parts in fields and calls initView. Refresh and a successful favourite removal call
     * it too.
     */
    void getGoodsInfo() {

        // Without a network nothing is sent, so any running refresh animation is not stopped here.
        if (!isNetWorkOk()) {
            return;
        }
        loadStart();

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "product_detail");
        map.put("pd_id", "" + pd_id);
        map.put("mem_id", "" + LocalDate.getUserID(getMContext()));
        // onComplete always ends the loading view and the pull-to-refresh; onResponse only handles
        // the data.
        PostUtil.doAESPostWithMapBack(URLs.MALL, map, new PostUtil.Callback<Map<String, Object>>() {
            @Override
            public void onComplete() {

                loadStop();
                try {
                    refreshLayout.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                LogError(e.toString());
                loadStop();
                try {
                    refreshLayout.finishLoadMore(false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Map<String, Object> response) {

                try {
                    // Only flag 1 counts as success; any other value shows an error toast and
                    // leaves the old data on screen.
                    int flag = MapUtil.getInt(response, "flag");
                    if (flag == 1) {

                        // The "data" map holds every part of the page; each part goes to its own
                        // field before initView reads them.
                        Map<String, Object> map = MapUtil.getMap(response, "data");

                        //购物车数量
                        cartCount = MapUtil.getInt(map, "cart_count");
                        //评论列表
                        evaList = MapUtil.getList(map, "comments");
                        //商品信息
                        goodInfo = MapUtil.getMap(map, "map");
                        //推荐列表
                        recommendList = MapUtil.getList(map, "recommend_list");
                        //购买者列表
                        buyerList = MapUtil.getList(map, "sales");

                        initView();


                    } else {
                        MyToast.show(getMContext(), "请求错误");
                        refreshLayout.finishLoadMore(false);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response is caught and printed, so the
                    // screen keeps its old state.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds the whole page from the fields set by getGoodsInfo and shows the scroll view at the
     * end; it runs again on each refresh.
     */
    void initView() {

        //购物车数量
        Badge badge = new QBadgeView(getMContext()).bindTarget(llCart);
        // The badge is tied to the cart button and shows cartCount.
        badge.setBadgeNumber(cartCount);

        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setGravityOffset(0, 0, true);
        badge.setBadgePadding(2, true);
        badge.setBadgeTextSize(10, true);

        //商品图片
        List<String> picList = new ArrayList<>();
        // The main photo always comes first in the banner, followed by the extra pictures.
        String pd_photo = MapUtil.getString(goodInfo, "pd_photo");
        picList.add(pd_photo);
        String pd_pics = MapUtil.getString(goodInfo, "pd_pics");
        Type type = new TypeToken<String[]>() {
        }.getType();
        // pd_pics is a JSON array of image paths; if it is null or empty only the main photo is
        // shown, and blank entries are skipped. The banner then loops every 3000 ms.
        String[] split = new Gson().fromJson(pd_pics, type);
        if (split != null) {
            for (String e : split) {
                if (!TextUtils.isEmpty(e)) {
                    picList.add(e);
                }
            }
        }
        /**
         * 初始化Banner
         */
        bannerImg.setAdapter(new ImageAdapter(picList))
                .setIndicator(new RectangleIndicator(getMContext()))
                .setIndicatorSelectedColorRes(R.color.white)
                .setIndicatorNormalColorRes(R.color.indicatorDark)
                .setLoopTime(3000)
                .start();

        // pd_code is kept in a field because addToCart and toBuySoon send it later.
        pd_code = MapUtil.getString(goodInfo, "pd_code");
        int pd_seller = MapUtil.getInt(goodInfo, "pd_seller");
        String pd_name = MapUtil.getString(goodInfo, "pd_name");
        String pd_lable = MapUtil.getString(goodInfo, "pd_lable");
        String pd_lable_custom = MapUtil.getString(goodInfo, "pd_lable_custom");
        float pd_price = MapUtil.getFloat(goodInfo, "pd_price");
        float pd_property_price1 = MapUtil.getFloat(goodInfo, "pd_property_price1");
        float pd_property_price2 = MapUtil.getFloat(goodInfo, "pd_property_price2");
        // Stored in a field because the click handler and toBuySoon branch on it.
        pd_use_spec = MapUtil.getInt(goodInfo, "pd_use_spec");


        // Both label strings are joined by a comma and split again; empty parts are dropped, so
        // "a,b" plus an empty custom string gives just ["a", "b"].
        List<String> labelList=Stream.of((pd_lable+","+pd_lable_custom).split(","))
                .filter(e->!TextUtils.isEmpty(e))
                .collect(Collectors.toList());


        //流布局
        fl.removeAllViews();
        int i = 0;
        for (String e : labelList) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getMContext()).inflate(R.layout.item_hot_goods_label, null);
            TextView tvName = linearLayout.findViewById(R.id.tv_name);
            tvName.setText(e);

            // Labels cycle through five colours by position: red, blue, green, purple, yellow, so
            // the sixth label (i = 5) is red again.
            int remainder = i % 5;//求余
            switch (remainder) {
                case 0:
                    tvName.setBackgroundResource(R.drawable.bg_transparent_radius5_with_red_line);
                    tvName.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 1:
                    tvName.setBackgroundResource(R.drawable.bg_transparent_radius5_with_blue_line);
                    tvName.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case 2:
                    tvName.setBackgroundResource(R.drawable.bg_transparent_radius5_with_green_line);
                    tvName.setTextColor(getResources().getColor(R.color.green));
                    break;
                case 3:
                    tvName.setBackgroundResource(R.drawable.bg_transparent_radius5_with_purple_line);
                    tvName.setTextColor(getResources().getColor(R.color.purple));
                    break;
                case 4:
                    tvName.setBackgroundResource(R.drawable.bg_transparent_radius5_with_yellow_line);
                    tvName.setTextColor(getResources().getColor(R.color.yellow));
                    break;
            }
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            fl.addView(linearLayout);
            i++;
        }


        tvGoodName.setText(pd_name);
        tvSaleNum.setText("月销" + pd_seller + "份");

        // Products with specs show a range from pd_property_price1 to pd_property_price2 and the
        // spec row; others show one formatted price.
        if (pd_use_spec == 1) {
            tvPrice.setText(String.format("%s %s~%s %s", getString(R.string.rmb), pd_property_price1, getString(R.string.rmb), pd_property_price2));
            llSpec.setVisibility(View.VISIBLE);

        } else {
            tvPrice.setText(String.format("%s " + getString(R.string.format_float), getString(R.string.rmb), pd_price));
            llSpec.setVisibility(View.GONE);

            // Without specs, pd_property_set is a single JSON object; its "gcode" becomes the spec
            // code so cart and buy-now can work without the picker.
            String pd_property_set = MapUtil.getString(goodInfo, "pd_property_set");
            Map<String, Object> map = new Gson().fromJson(pd_property_set, GsonTool.MAP_TYPE);
            g_code = MapUtil.getString(map, "gcode");
            // The quantity starts at 1 and the unit price equals the list price, because no picker
            // supplies them.
            c_price = pd_price;
            c_number = 1;

        }

        //最近浏览
        LocalDate.setBrowseList(getMContext(), pd_name, pd_photo, pd_id);

        //商品参数
        String pd_parameter = MapUtil.getString(goodInfo, "pd_parameter");
        // pd_parameter is a JSON list of maps with pa_name and pa_value; if it is null or empty
        // the whole parameter block is hidden.
        List<Map<String, Object>> goodsSpecList = new Gson().fromJson(pd_parameter, GsonTool.LIST_TYPE);
        if (goodsSpecList == null || goodsSpecList.size() == 0) {

            lvSpecInfo.setVisibility(View.GONE);
            tvSpecInfo.setVisibility(View.GONE);
            viewNoteSpec.setVisibility(View.GONE);

        } else {
            lvSpecInfo.setAdapter(new MyGoodsSpec(goodsSpecList));
        }

        //购买人记录
        if (buyerList == null || buyerList.size() == 0) {
            llBuyer.setVisibility(View.GONE);
            viewBuyer.setVisibility(View.GONE);
        } else {
            tvBuyerNum.setText("" + buyerList.size());
            // A single buyer turns on single-line mode for the marquee.
            if (buyerList.size() == 1) {
                xmv1.setSingleLine(true);
            }

            // The buyer list is copied 10 times so the marquee has enough items to scroll; 3
            // buyers give 30 entries.
            List<Map<String, Object>> newMapList = new ArrayList<>();

            //购买人列表重复10次用于滚动显示
            for (int n = 0; n < 10; n++) {
                newMapList.addAll(buyerList);
            }

            // Old item views are removed before the new adapter is set, so a refresh starts clean.
            xmv1.removeAllViews();
            try {
                xmv1.setAdapter(new MarqueeViewAdapter(newMapList, getMContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The count shown is the real number of buyers, not the repeated list size.
            tvBuyerNum.setText(String.format(getString(R.string.format_int), buyerList.size()));

        }


        //评价
        if (evaList == null || evaList.size() == 0) {
            llEva.setVisibility(View.GONE);
            viewEva.setVisibility(View.GONE);
        } else {

            if(evaList.size()>2){
                tvShowMoreEva.setVisibility(View.VISIBLE);
                imShowMoreEva.setVisibility(View.VISIBLE);
            }

            // All reviews go to EvaInfoAdapter.
            lvEva.setAdapter(new EvaInfoAdapter(getMContext(), evaList));

        }

        //介绍
        String pd_content = MapUtil.getString(goodInfo, "pd_content");
        // The description HTML goes into the WebView.
        setWeb(pd_content);

        // The favourite state from the server sets both the icon and its tint.
        count_collect = MapUtil.getInt(goodInfo, "count_collect");
        if (count_collect > 0) {
            imLike.setImageResource(R.drawable.like_yes);
            imLike.setColorFilter(getResources().getColor(R.color.colorPrimary));
        } else {
            imLike.setImageResource(R.drawable.like_no);
            imLike.setColorFilter(getResources().getColor(R.color.textColor2));
        }

        // Shows the content only now that every section has been filled.
        msv.setVisibility(View.VISIBLE);

    }


    /**
     * The marquee scrolls only while the screen is visible; onStop stops it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        xmv1.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        xmv1.stopFlipping();
    }





    /**
     * Posts "product_collect"; on flag 1 it sets count_collect to 1 and switches the icon to the
     * liked state, so the next click removes it.
     */
    void setLike() {
        if (!isNetWorkOk()) {
            return;
        }
        loadStart();

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "product_collect");
        map.put("pd_id", "" + pd_id);
        map.put("mem_id", "" + LocalDate.getUserID(getMContext()));
        PostUtil.doAESPostWithMapBack(URLs.MALL, map, new PostUtil.Callback<Map<String, Object>>() {
            @Override
            public void onComplete() {
                // The loading view is closed only in onComplete; onError only logs.
                loadStop();
            }

            @Override
            public void onError(Exception e) {
                LogError(e.toString());
            }

            @Override
            public void onResponse(Map<String, Object> response) {
                int flag = MapUtil.getInt(response, "flag");

                if (flag == 1) {
                    MyToast.show(getMContext(), "收藏成功");
                    count_collect = 1;
                    imLike.setImageResource(R.drawable.like_yes);
                    imLike.setColorFilter(getResources().getColor(R.color.colorPrimary));

                } else {
                    MyToast.show(getMContext(), "请求错误");
                }
            }
        });

    }


    /**
     * Posts "product_collect_remove"; on flag 1 it reloads the details and resets the flag and
     * icon at once.
     */
    void setUnLike() {
        if (!isNetWorkOk()) {
            return;
        }
        loadStart();

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "product_collect_remove");
        map.put("pd_id", "" + pd_id);
        map.put("mem_id", "" + LocalDate.getUserID(getMContext()));
        PostUtil.doAESPostWithMapBack(URLs.MALL, map, new PostUtil.Callback<Map<String, Object>>() {
            @Override
            public void onComplete() {
                loadStop();
            }

            @Override
            public void onError(Exception e) {
                LogError(e.toString());
            }

            @Override
            public void onResponse(Map<String, Object> response) {
                int flag = MapUtil.getInt(response, "flag");

                if (flag == 1) {
                    MyToast.show(getMContext(), "取消收藏成功");
                    // getGoodsInfo is asynchronous, so the lines below update the icon before the
                    // reload arrives, and the reload sets it again from the server value.
                    getGoodsInfo();
                    count_collect = 0;
                    imLike.setImageResource(R.drawable.like_no);
                    imLike.setColorFilter(getResources().getColor(R.color.textColor2));

                } else {
                    MyToast.show(getMContext(), "请求错误");
                }
            }
        });

    }

    /**
     * Takes the spec chosen in ActivitySpecSelect and continues with the action that opened it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A null intent, for example after going back without a choice, changes nothing.
        if (intent != null) {

            // Result code 1 means add to cart; 2 means buy now. Both first copy the chosen spec
            // into the shared fields.
            if (requestCode == 1000 && resultCode == 1) {

                //加入购物车
                g_code = intent.getStringExtra("g_code");
                // Missing extras fall back to price 0 and quantity 1.
                c_price = intent.getFloatExtra("c_price", 0);
                c_number = intent.getIntExtra("c_number", 1);
                selectSpecName = intent.getStringExtra("selectSpecName");
                tvSpec.setText(String.format("已选择:%s",selectSpecName));

                // Runs only after the fields above are set, since addToCart reads them.
                addToCart();

            } else if (requestCode == 1000 && resultCode == 2) {
                //立即购买
                g_code = intent.getStringExtra("g_code");
                c_price = intent.getFloatExtra("c_price", 0);
                c_number = intent.getIntExtra("c_number", 1);
                selectSpecName = intent.getStringExtra("selectSpecName");
                tvSpec.setText(String.format("已选择:%s",selectSpecName));

                toBuySoon();

            }
        }
    }

    /**
     * Adds the current choice to the cart. If a count for this product, spec and user is already
     * stored locally, only the local count grows; otherwise a "cart_create" request is sent and
     * the count is stored after success.
     */
    void addToCart() {

        // The local count is looked up by product id, spec code and user id.
        int num = CartNumUtil.getCartNum(getMContext(), pd_id, g_code, LocalDate.getUserID(getMContext()));

        if (num > 0) {

            // Example: 2 already stored plus a quantity of 3 gives 5, saved locally without a
            // server call.
            CartNumUtil.CartNum cartNum = new CartNumUtil.CartNum(pd_id, g_code, num + c_number, LocalDate.getUserID(getMContext()));
            CartNumUtil.setCartNum(getMContext(), cartNum);

            MyToast.show(getMContext(), "添加到购物车成功");

        } else {

            // Built before the request so the success callback can store it unchanged.
            CartNumUtil.CartNum cartNum = new CartNumUtil.CartNum(pd_id, g_code, c_number, LocalDate.getUserID(getMContext()));

            // Without a network the item is neither sent nor stored.
            if (!isNetWorkOk()) {
                return;
            }
            loadStart();

            Map<String, String> map = new HashMap<>();
            map.put("cmd", "cart_create");
            map.put("mem_id", "" + LocalDate.getUserID(getMContext()));
            map.put("g_code", "" + g_code);
            map.put("pd_code", "" + pd_code);
            map.put("c_price", "" + c_price);
            map.put("c_number", "" + c_number);
            PostUtil.doAESPostWithMapBack(URLs.MALL, map, new PostUtil.Callback<Map<String, Object>>() {
                @Override
                public void onComplete() {
                    loadStop();
                }

                @Override
                public void onError(Exception e) {
                    LogError(e.toString());
                }

                @Override
                public void onResponse(Map<String, Object> response) {
                    int flag = MapUtil.getInt(response, "flag");

                    if (flag == 1) {
                        // The local count is written only after the server accepts the item, so
                        // the two stay the same.
                        CartNumUtil.setCartNum(getMContext(), cartNum);
                        MyToast.show(getMContext(), "添加到购物车成功");
                    } else {
                        MyToast.show(getMContext(), "请求错误");
                    }
                }
            });

        }

    }

    /**
     * Builds a one-item order list as JSON and opens ActivitySureOrder with it under the "goods"
     * extra.
     */
    void toBuySoon() {

        List<Map<String, Object>> list = new ArrayList<>();

        Map<String, Object> map = new HashMap<>();
        map.put("g_code", g_code);
        map.put("pd_name", MapUtil.getString(goodInfo, "pd_name"));
        map.put("oi_single_price", c_price);
        map.put("oi_number", c_number);
        // Line total is unit price times quantity, so 12.5 x 3 gives 37.5.
        map.put("oi_price", c_price * c_number);

        String pd_property_set = MapUtil.getString(goodInfo, "pd_property_set");

        // With specs, pd_property_set is a JSON list of specs; only the entry whose gcode matches
        // the chosen g_code is sent as pd_json.
        if (pd_use_spec == 1) {
            //启用规格
            List<Map<String, Object>> mapList = new Gson().fromJson(pd_property_set, GsonTool.LIST_TYPE);

            if (mapList != null) {
                // The filter keeps specs whose gcode equals g_code; the first match is used below.
                mapList = Stream.of(mapList).filter(e -> MapUtil.getString(e, "gcode").equals(g_code)).collect(Collectors.toList());
            }

            Map<String, Object> specMap = mapList.get(0);

            map.put("pd_json", new Gson().toJson(specMap));
        } else {
            // Without specs the whole property object string is passed through as pd_json.
            map.put("pd_json", pd_property_set);
        }

        map.put("pd_photo", MapUtil.getString(goodInfo, "pd_photo"));
        map.put("pd_code", pd_code);
        // Empty for products without specs, since the picker never ran.
        map.put("selectSpecName",selectSpecName);

        list.add(map);

        // The order screen gets a JSON array, even for a single item.
        String goods = new Gson().toJson(list);
        startActivity(new Intent(getMContext(), ActivitySureOrder.class).putExtra("goods", goods));
    }

    /**
     * Shows a confirm dialog with the shop phone number from App config; "yes" opens the dialer
     * with the number filled in. Nothing happens if no number is set.
     */
    void doCall() {

        String sys_phone = MapUtil.getString(App.getInstance().getConfig(), "sys_phone");
        if (!TextUtils.isEmpty(sys_phone)) {

            new AlertDialog.Builder(getMContext())
                    .setMessage("是否拨打电话:" + sys_phone)
                    .setPositiveButton("是", (dialog1, which1) -> {
                // ACTION_DIAL only opens the dialer; the user still has to start the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + sys_phone);
                intent.setData(data);
                startActivity(intent);
            }).setNegativeButton("否", null).show();

        }


    }

    /**
     * Adapter for the parameter table; each row shows pa_name and pa_value on a dark background.
     */
    class MyGoodsSpec extends BaseAdapter {

        List<Map<String, Object>> list;

        public MyGoodsSpec(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // getItem and getItemId are unused by this table, so they return null and 0.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses row views through the Holder stored in the view tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_good_spec, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // The first row gets rounded top corners and the last row rounded bottom corners; with
            // one row only the first branch runs, so it gets top corners only.
            if (position == 0) {
                holder.tvName.setBackgroundResource(R.drawable.bg_dark1_top_left_radius10);
                holder.tvValue.setBackgroundResource(R.drawable.bg_dark2_top_right_radius10);
            } else if (position == (getCount() - 1)) {
                holder.tvName.setBackgroundResource(R.drawable.bg_dark1_bottom_left_radius10);
                holder.tvValue.setBackgroundResource(R.drawable.bg_dark2_bottom_right_radius10);
            } else {
                holder.tvName.setBackgroundResource(R.drawable.bg_dark1);
                holder.tvValue.setBackgroundResource(R.drawable.bg_dark2);
            }

            holder.tvName.setText(MapUtil.getString(list.get(position), "pa_name"));
            holder.tvValue.setText(MapUtil.getString(list.get(position), "pa_value"));


            return convertView;
        }

        class Holder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_value)
            TextView tvValue;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Marquee adapter for buyers: each row shows the nickname and round-cornered avatar, and the
     * mContext passed in is used for the click toast.
     */
    public class MarqueeViewAdapter extends XMarqueeViewAdapter<Map<String, Object>> {

        private Context mContext;

        public MarqueeViewAdapter(List<Map<String, Object>> datas, Context mContext) {
            super(datas);
            this.mContext = mContext;
        }

        @Override
        public View onCreateView(XMarqueeView marqueeView) {
            // The layout is inflated without a parent; the marquee adds it itself.
            return LayoutInflater.from(marqueeView.getContext()).inflate(R.layout.item_buyer, null);
        }

        @Override
        public void onBindView(View rootView, View convertView, int position) {

            // A new Holder binds the views on every call, since no holder is kept in a tag here.
            Holder holder = new Holder(convertView);

            holder.tvName.setText(MapUtil.getString(mDatas.get(position), "wx_nickname"));

            /**
             * 显示图片
             */
            GlideApp.with(getMContext())
                    .load(MapUtil.getString(mDatas.get(position), "wx_icon"))
                    .placeholder(R.drawable.no_pic)
                    .transform(new CenterCrop(), new RoundedCorners(30))
                    .into(holder.im);
            /**
             * 监听事件
             */
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast shows the index in the repeated list, so the same buyer can show
                    // different positions.
                    Toast.makeText(mContext, "position" + position, Toast.LENGTH_SHORT).show();
                }
            });

        }

        class Holder {
            @BindView(R.id.im)
            ImageView im;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * Banner adapter: each item is an image path from picList that is loaded with URLs.IMG
     * prefixed.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> pictureUrls) {
            // set data, notify refresh ui
            super(pictureUrls);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

            // Each page uses the banner_home_ad layout, and the holder below resizes its image.
            View view = getLayoutInflater().inflate(R.layout.banner_home_ad, parent, false);

            return new BannerViewHolder(view);
        }

        /**
         * Paths are relative, so URLs.IMG plus data gives the full image address.
         */
        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            /**
             * 显示图片
             */
            GlideApp.with(getMContext())
                    .load(URLs.IMG + data)
                    .placeholder(R.drawable.no_pic)
                    .transform(new CenterCrop(), new RoundedCorners(30))
                    .into(holder.im);
        }

        /**
         * Holds the page's image view and makes it square at the screen width, matching the banner
         * size set in init.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView im;

            public BannerViewHolder(View view) {
                super(view);
                this.view = view;
                im = view.findViewById(R.id.im);

                int width = MyWindowUtil.getWidth(getMContext());

                ViewGroup.LayoutParams layoutParams = im.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                im.setLayoutParams(layoutParams);

            }
        }
    }

}
