/*
 * Builds the shop's home screen as one scrolling grid whose sections come from a single server
 * reply. getHome sends a "mall_home" command and turns the reply into an ordered list of HomeItem
 * sections in the field dataList: an image carousel, paged category menus, an optional new-goods
 * row, one header and row per category, and a grid of every product. setView then reveals that
 * list to the adapter five items at a time, starting again from page 1 after each load and
 * advancing when the adapter's load-more callback fires. MultipleItemQuickAdapter binds each
 * section by its type, and the nested adapters draw the carousel pages, menu grids and sideways
 * goods rows.
 */
package com.mivevel.android_mall;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivevel.android_mall.base.BaseFragment;
import com.mivevel.android_mall.goods.ActivityGoodsInfo;
import com.mivevel.android_mall.goods.ActivityGoodsList;
import com.mivevel.android_mall.net.URLs;
import com.mivevel.android_mall.tools.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.zhao.tool.utils.DensityUtils;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.MyWindowUtil;
import com.zhao.tool.utils.PostUtil;
import com.zhao.tool.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A home screen fragment. initView sets up pull-to-refresh and initData builds the grid and its
 * adapter; both lead into getHome, whose reply is revealed in steps by setView.
 */
public class FragmentHome2 extends BaseFragment {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Every section built from the last successful reply, in display order. Each reply replaces
     * the whole list with a new one rather than editing it in place.
     */
    List<HomeItem> dataList;
    /**
     * The sections revealed so far. It always starts with the first five entries of dataList and
     * grows by appending later entries in order, so it stays a prefix of dataList.
     */
    List<HomeItem> dataListShow;
    /**
     * Shared by initData, setView and the load-more callback; setView reads it, so it must exist
     * before a reply is revealed.
     */
    MultipleItemQuickAdapter multipleItemQuickAdapter;
    /**
     * The next five-item slice to reveal, starting at 1. A successful load resets it to 1.
     */
    int page = 1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh reloads the whole home reply; the layout's own load-more stays off
        // because paging is done by the adapter's load-more module.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Swiping down runs getHome again, whose reply rebuilds dataList and resets paging to page
        // 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
                    getHome();
                    refreshLayout.finishRefresh();
                }
        );
    }

    @Override
    protected void initData() {
        // The adapter and dataListShow are created in the lines below; setView uses that adapter
        // when the reply is revealed.
        getHome();
        dataListShow = new ArrayList<>();
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(dataListShow);
        // The grid is six spans wide: sections with span 6 fill a row, and product cards with span
        // 3 sit two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMContext(), 6);
        rl.setLayoutManager(gridLayoutManager);
        // The lookup reads dataList instead of the shown list; this works because dataListShow is
        // a prefix of dataList, so position n holds the same item in both.
        multipleItemQuickAdapter.setGridSpanSizeLookup((gridLayoutManager1, viewType, position) -> dataList.get(position).getSpanSize());
        // Spaces grid items by 10dp on each of the three given sides; the exact use of each value
        // is up to HomeItemDecoration.
        rl.addItemDecoration(new HomeItemDecoration(
                DensityUtils.dp2px(getMContext(), 10),
                DensityUtils.dp2px(getMContext(), 10),
                DensityUtils.dp2px(getMContext(), 10)
        ));
        // Automatic load-more, set next, makes the adapter ask for the next five sections when the
        // user nears the end of the shown list.
        multipleItemQuickAdapter.setAnimationEnable(true);
        //加载更多
        multipleItemQuickAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //加载更多
        multipleItemQuickAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next five-item slice before setView reads page; for example page 1
                // becomes 2, and setView then appends items 6 to 10.
                page++;
                setView();
            }
        });
        //设置Item条目点击事件
        multipleItemQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The clicked position indexes the adapter's own data, the list of sections now
                // shown.
                List<?> data = baseQuickAdapter.getData();
                HomeItem homeItem = (HomeItem) data.get(i);
                // Only goods-type sections open the detail screen; banners, menus, images and the
                // text title ignore taps here, and goods inside the sideways rows have their own
                // listeners.
                if (homeItem.getItemType() == HomeItem.NEW_GOODS || homeItem.getItemType() == HomeItem.TYPE_GOODS || homeItem.getItemType() == HomeItem.LIKE_GOODS) {
                    Map<String, Object> goodsItem = homeItem.goodsItem;
                    startActivity(new Intent(getMContext(), ActivityGoodsInfo.class)
                            .putExtra("pd_id", MapUtil.getInt(goodsItem, "pd_id")));
                }
            }
        });
        rl.setAdapter(multipleItemQuickAdapter);
    }

    @Override
    protected void initDateAgain() {

    }

    /**
     * Tapping the search bar opens the goods list with no category extras.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        startActivity(new Intent(getMContext(), ActivityGoodsList.class));
    }

    /**
     * @方法名: getHome
     * @描述: 获取首页信息
     */
    private void getHome() {
        // With no network the request is skipped and the shown list is left as it is.
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "mall_home");
        // The reply comes back as a map through the callback; onComplete ends the loading state
        // and onError only logs.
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
            public void onResponse(Map<String, Object> data) {
                // Only a reply with flag 1 is used; any other flag leaves dataList and the shown
                // list unchanged.
                int flag = MapUtil.getInt(data, "flag");
                if (flag == 1) {
                    // From here data is the inner "data" map, which holds the "focus", "type" and
                    // "products" lists.
                    data = MapUtil.getMap(data, "data");
                    // The field gets a fresh list here, while the local name dataList below means
                    // the product list; FragmentHome2.this.dataList is used where the field is
                    // meant.
                    dataList = new ArrayList<>();
                    //轮播数据
                    List<Map<String, Object>> bannerList = MapUtil.getList(data, "focus");
                    //菜单数据
                    List<Map<String, Object>> menuList = MapUtil.getList(data, "type");
                    //商品数据
                    List<Map<String, Object>> dataList = MapUtil.getList(data, "products");
                    // Logs only the first menu and first product, and only when each list is
                    // non-empty.
                    if (!menuList.isEmpty()) LogInfo(menuList.get(0).toString());
                    if (!dataList.isEmpty()) LogInfo(dataList.get(0).toString());
                    // The carousel section is always added first, even when the focus list is
                    // empty.
                    if (true) {
                        HomeItem homeItem = new HomeItem(HomeItem.BANNER, 6);
                        homeItem.bannerList = bannerList;
                        FragmentHome2.this.dataList.add(homeItem);
                    }
                    if (true) {
                        //菜单每页8个
                        List<Map<String, Object>> bannerMenuList = new ArrayList<>();
                        // Splits the menus into pages of eight. Java integer division gives, for
                        // 19 menus, (19 - 1) / 8 + 1 = 3 pages of 8, 8 and 3; for zero menus, (0 -
                        // 1) / 8 is 0, so one empty page is still made.
                        int count = (menuList.size() - 1) / 8 + 1;
                        for (int i = 0; i < count; i++) {
                            List<Map<String, Object>> tmpList = new ArrayList<>();
                            // Copies the entries from i * 8 up to i * 8 + 7, stopping early at the
                            // end of the list on the last page.
                            for (int j = i * 8; j < menuList.size() && j < (i * 8 + 8); j++) {
                                tmpList.add(menuList.get(j));
                            }
                            Map<String, Object> bannerBean = new HashMap<>();
                            bannerBean.put("menus", tmpList);
                            bannerMenuList.add(bannerBean);
                        }
                        // The menu section always exists and always holds at least one page, which
                        // the MENU_BANNER binding relies on when it reads page 0.
                        HomeItem homeItem = new HomeItem(HomeItem.MENU_BANNER, 6);
                        homeItem.menuBannerList = bannerMenuList;
                        FragmentHome2.this.dataList.add(homeItem);
                    }
                    // Products with pd_set1 above zero are the new goods; the header and row are
                    // added only when at least one matches.
                    long count = Stream.of(dataList).filter(value -> MapUtil.getInt(value, "pd_set1") > 0).count();
                    if (count > 0) {
                        HomeItem homeItem = new HomeItem(HomeItem.NEW_IMG, 6);
                        homeItem.newImageRes = R.drawable.home_new_goods;
                        FragmentHome2.this.dataList.add(homeItem);
                        // The same filter runs again to collect the matches into the list the
                        // horizontal row will show.
                        List<Map<String, Object>> newGoodsList = Stream.of(dataList).filter(value -> MapUtil.getInt(value, "pd_set1") > 0).collect(Collectors.toList());
                        homeItem = new HomeItem(HomeItem.NEW_GOODS, 6);
                        homeItem.newGoodsList = newGoodsList;
                        FragmentHome2.this.dataList.add(homeItem);
                    }
                    // For each menu category, products with the same pt_id and pd_set2 equal to 1
                    // form that category's header and row; categories with no such product add
                    // nothing. The trailing count() is what runs this mapping for every category;
                    // its result is unused.
                    Stream.of(menuList).map(value -> {
                        int pt_id = MapUtil.getInt(value, "pt_id");
                        // Products are matched by pt_id, so one product can appear in more than
                        // one section.
                        long count1 = Stream.of(dataList).filter(value1 -> MapUtil.getInt(value1, "pt_id") == pt_id && MapUtil.getInt(value1, "pd_set2") == 1).count();
                        if (count1 > 0) {
                            HomeItem typeItem = new HomeItem(HomeItem.TYPE_IMG, 6);
                            typeItem.typeImageUrl = MapUtil.getString(value, "pt_banner");
                            FragmentHome2.this.dataList.add(typeItem);
                            List<Map<String, Object>> typeDataList = Stream.of(dataList).filter(value1 -> MapUtil.getInt(value1, "pt_id") == pt_id && MapUtil.getInt(value1, "pd_set2") == 1).collect(Collectors.toList());
                            HomeItem typeGoodsItem = new HomeItem(HomeItem.TYPE_GOODS, 6);
                            typeGoodsItem.typeGoodsList = typeDataList;
                            FragmentHome2.this.dataList.add(typeGoodsItem);
                        }
                        return value;
                    }).count();
                    // The title text section comes after all category rows and before the product
                    // grid.
                    HomeItem likeTextItem = new HomeItem(HomeItem.LIKE_TEXT, 6);
                    likeTextItem.title_text = "猜你喜欢";
                    FragmentHome2.this.dataList.add(likeTextItem);
                    // Every product gets its own half-width card (span 3); again count() only
                    // drives the lambda for each product.
                    Stream.of(dataList).map(value -> {
                        HomeItem likeGoodsItem = new HomeItem(HomeItem.LIKE_GOODS, 3);
                        likeGoodsItem.goodsItem = value;
                        FragmentHome2.this.dataList.add(likeGoodsItem);
                        return value;
                    }).count();

                    // A new reply always restarts paging, so setView shows its first five
                    // sections.
                    page = 1;
                    setView();
                }
            }
        });
    }

    private void setView() {
        // Page 1 replaces the shown list with the first five sections and enables load-more; later
        // pages append the next slice.
        if (page == 1) {
            // limit copes with short lists: with three sections only three are shown.
            dataListShow = Stream.of(dataList).limit(5).collect(Collectors.toList());
            multipleItemQuickAdapter.setList(dataListShow);
            multipleItemQuickAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Continues only while sections remain past the ones already shown. With 12 sections,
            // page 2 passes because 12 > 5, page 3 passes because 12 > 10, and page 4 fails
            // because 12 is not above 15.
            if (dataList.size() > (page - 1) * 5) {
                // Skips (page - 1) * 5 sections and takes at most five: with 12 sections, page 2
                // takes 5 to 9 and page 3 takes only the last two, since 12 - 10 = 2.
                List<HomeItem> moreShowList = Stream.of(dataList).skip(page * 5 - 5).limit(Math.min(5, (dataList.size() - (page - 1) * 5))).collect(Collectors.toList());
                dataListShow.addAll(moreShowList);
                multipleItemQuickAdapter.addData(moreShowList);
                multipleItemQuickAdapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                // Nothing left to reveal, so load-more is turned off until the next reply resets
                // paging.
                multipleItemQuickAdapter.getLoadMoreModule().setEnableLoadMore(false);
            }
            // Ends the pending load-more on both paths so the footer leaves its loading state.
            multipleItemQuickAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * @描述: BlockItem
     */

    public static class HomeItem implements MultiItemEntity {
        //Banner
        public static final int BANNER = 1;
        //轮播菜单分类
        public static final int MENU_BANNER = 2;
        //新品推荐标题
        public static final int NEW_IMG = 3;
        //新品推荐数据
        public static final int NEW_GOODS = 4;
        //分类标题
        public static final int TYPE_IMG = 5;
        //分类数据
        public static final int TYPE_GOODS = 6;
        //喜欢标题
        public static final int LIKE_TEXT = 7;
        //喜欢数据
        public static final int LIKE_GOODS = 8;
        /**
         * Number of grid spans this section takes out of six; read by the span lookup in initData.
         */
        private int spanSize;

        public int getSpanSize() {
            return spanSize;
        }

        private int itemType;

        /**
         * Type and width are fixed at construction; the content fields below are filled by getHome
         * according to the type.
         */
        public HomeItem(int itemType, int spanSize) {
            this.itemType = itemType;
            this.spanSize = spanSize;
        }

        /**
         * Only the fields for the item's own type are set; for example a LIKE_GOODS item has only
         * goodsItem, and a BANNER item only bannerList.
         */
        public String title_text;
        public String typeImageUrl;
        public int newImageRes;
        public List<Map<String, Object>> bannerList;
        /**
         * Each entry is one menu page, a map whose "menus" key holds up to eight category maps.
         */
        public List<Map<String, Object>> menuBannerList;
        public List<Map<String, Object>> newGoodsList;
        public List<Map<String, Object>> typeGoodsList;
        public Map<String, Object> goodsItem;

        /**
         * The adapter uses this value to pick the layout registered for the type.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Binds every home section type; the layout for each type is chosen from the registrations in
     * the constructor.
     */
    public class MultipleItemQuickAdapter extends
            BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> implements LoadMoreModule {
        public MultipleItemQuickAdapter(List<HomeItem> data) {
            super(data);
            // Some types share a layout: NEW_IMG and TYPE_IMG both use home_img, and NEW_GOODS and
            // TYPE_GOODS both use home_recycleview, so a reused view can come from the other type.
            addItemType(HomeItem.BANNER, R.layout.home_banner);
            addItemType(HomeItem.MENU_BANNER, R.layout.home_menu_banner);
            addItemType(HomeItem.NEW_IMG, R.layout.home_img);
            addItemType(HomeItem.NEW_GOODS, R.layout.home_recycleview);
            addItemType(HomeItem.TYPE_IMG, R.layout.home_img);
            addItemType(HomeItem.TYPE_GOODS, R.layout.home_recycleview);
            addItemType(HomeItem.LIKE_TEXT, R.layout.home_text);
            addItemType(HomeItem.LIKE_GOODS, R.layout.item_view_new);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HomeItem homeItem) {
            // The content width is the screen width minus 30dp, used by the carousel, menus and
            // header images.
            int width = MyWindowUtil.getWidth(getMContext()) - DensityUtils.dp2px(getMContext(), 30);
            // The carousel keeps a 750 by 260 shape; with width 1000px, integer math gives 1000 *
            // 260 / 750 = 346px.
            int height = width * 260 / 750;
            // Branches on the holder's view type, which matches homeItem's type for the bound
            // item.
            switch (baseViewHolder.getItemViewType()) {
                case HomeItem.BANNER:
                    Banner banner1 = baseViewHolder.getView(R.id.banner);
                    ViewGroup.LayoutParams layoutParams = banner1.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    banner1.setLayoutParams(layoutParams);

                    //设置适配器
                    banner1.setAdapter(new ImageAdapter(homeItem.bannerList))
                            .setIndicator(new CircleIndicator(getMContext()))
                            .setIndicatorSelectedColorRes(R.color.white)
                            .setIndicatorNormalColorRes(R.color.indicatorDark)
                            .start();
                    break;
                // The menu carousel shows one page of category icons per slide.
                case HomeItem.MENU_BANNER:
                    Banner banner = baseViewHolder.getView(R.id.banner2);
                    layoutParams = banner.getLayoutParams();
                    List<Map<String, Object>> menuBannerList = homeItem.menuBannerList;
                    // Only the first page sets the height; getHome always makes at least one page,
                    // but a missing "menus" key falls back to an empty list.
                    List<Map<String, Object>> menus = (List<Map<String, Object>>) menuBannerList.get(0).get("menus");
                    if (null == menus) {
                        menus = new ArrayList<>();
                    }
                    //设置宽高
                    layoutParams.width = width;
                    // More than four entries on the first page gives the 180dp height, otherwise
                    // 90dp, so a short menu leaves no empty band.
                    layoutParams.height = DensityUtils.dp2px(getMContext(), menus.size() > 4 ? 180 : 90);
                    banner.setLayoutParams(layoutParams);
                    banner.setAdapter(new MenuAdapter(menuBannerList))
                            .setIndicator(new CircleIndicator(getMContext()))
                            .setIndicatorNormalColorRes(R.color.indicatorDark)
                            .setIndicatorSelectedColorRes(R.color.colorPrimary);
                    break;
                case HomeItem.NEW_IMG:
                    ImageView iv = baseViewHolder.getView(R.id.iv);
                    ViewGroup.LayoutParams iLayoutParams = iv.getLayoutParams();
                    iLayoutParams.width = width;
                    // Fixed 1158 by 160 shape; with width 1000px the height is 1000 * 160 / 1158 =
                    // 138px.
                    iLayoutParams.height = width * 160 / 1158;
                    iv.setLayoutParams(iLayoutParams);
                    GlideApp.with(getMContext()).load(homeItem.newImageRes).into(iv);
                    break;
                case HomeItem.TYPE_IMG:
                    ImageView t_iv = baseViewHolder.getView(R.id.iv);
                    ViewGroup.LayoutParams t_iLayoutParams = t_iv.getLayoutParams();
                    t_iLayoutParams.width = width;
                    // Category headers are a third as tall as they are wide, cropped to fill and
                    // rounded only at the top corners.
                    t_iLayoutParams.height = width / 3;
                    t_iv.setLayoutParams(t_iLayoutParams);
                    String url = homeItem.typeImageUrl;
                    String imageUrl = URLs.IMG + url;
                    // The header path from the server is added to the image base URL; the
                    // placeholder shows while loading or when the load fails.
                    GlideApp.with(getMContext()).load(imageUrl).transform(new CenterCrop(), new GranularRoundedCorners(30, 30, 0, 0)).placeholder(R.drawable.no_pic2).dontAnimate().into(t_iv);
                    break;
                case HomeItem.LIKE_GOODS:
                    ImageView goods_iv = baseViewHolder.getView(R.id.im_goods_icon);
                    // Half the screen minus 40dp, then minus 20dp more, gives a square image; for
                    // a 1080px screen at 40dp = 120px and 20dp = 60px, that is (1080 - 120) / 2 -
                    // 60 = 420px.
                    int nwidth = (MyWindowUtil.getWidth(getMContext())
                            - DensityUtils.dp2px(getMContext(), 40)) / 2
                            - DensityUtils.dp2px(getMContext(), 20);
                    goods_iv.setLayoutParams(new LinearLayout.LayoutParams(nwidth, nwidth));
                    Map<String, Object> goodsItem = homeItem.goodsItem;
                    String goodsImageUrl = URLs.IMG + MapUtil.getString(goodsItem, "pd_photo");
                    String goodsName = MapUtil.getString(goodsItem, "pd_name");
                    String label1 = MapUtil.getString(goodsItem, "pd_lable");
                    String label2 = MapUtil.getString(goodsItem, "pd_lable_custom");
                    float pdPrice = MapUtil.getFloat(goodsItem, "pd_price");
                    float pdPropertyPrice1 = MapUtil.getFloat(goodsItem, "pd_property_price1");
                    int pdUseSpec = MapUtil.getInt(goodsItem, "pd_use_spec");
                    // Both label fields are joined with a comma and split, dropping empty parts;
                    // for example "hot" and "" give only "hot", and "" and "a,b" give "a" and "b".
                    List<String> list = Stream.of((label1 + "," + label2).split(",")).filter(value -> !TextUtils.isEmpty(value)).collect(Collectors.toList());
                    FlowLayout flowLayout = baseViewHolder.getView(R.id.fl);
                    // Labels from the item that last used this view are cleared first, or they
                    // would pile up.
                    flowLayout.removeAllViews();
                    int i = 0;
                    for (String s : list) {
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getMContext()).inflate(R.layout.item_hot_goods_label, null);
                        TextView tv_name = linearLayout.findViewById(R.id.tv_name);
                        tv_name.setText(s);
                        // Colours cycle through five styles by label position, so the sixth label
                        // uses the first label's style again.
                        switch (i % 5) {
                            case 0:
                                tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_red_line);
                                tv_name.setTextColor(getResources().getColor(R.color.red));
                                break;
                            case 1:
                                tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_blue_line);
                                tv_name.setTextColor(getResources().getColor(R.color.blue));
                                break;
                            case 2:
                                tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_green_line);
                                tv_name.setTextColor(getResources().getColor(R.color.green));
                                break;
                            case 3:
                                tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_purple_line);
                                tv_name.setTextColor(getResources().getColor(R.color.purple));
                                break;
                            case 4:
                                tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_yellow_line);
                                tv_name.setTextColor(getResources().getColor(R.color.yellow));
                                break;
                        }
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        flowLayout.addView(linearLayout);
                        i++;
                    }
                    GlideApp.with(getMContext()).load(goodsImageUrl).placeholder(R.drawable.no_pic).into(goods_iv);
                    baseViewHolder.setText(R.id.name, goodsName);
                    // Items with pd_use_spec equal to 1 show the first property price; others show
                    // pd_price. A float turns into text such as "12.0" for 12.
                    if (pdUseSpec == 1) {
                        baseViewHolder.setText(R.id.tv_money, "" + pdPropertyPrice1);
                    } else {
                        baseViewHolder.setText(R.id.tv_money, "" + pdPrice);
                    }
                    break;
                // The title text is not set here, so whatever the home_text layout holds is shown.
                case HomeItem.LIKE_TEXT:

                    break;
                case HomeItem.NEW_GOODS:
                    RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
                    List<Map<String, Object>> newGoodsList = homeItem.newGoodsList;
                    // The inner row gets a new adapter when the view has none of this class or one
                    // over another list, as after a refresh. The divider is added once.
                    if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getClass() != NewGoodsAdapter.class
                            || ((NewGoodsAdapter) recyclerView.getAdapter()).getData() != newGoodsList) {
                        // New goods cards use item_view_new, the same layout as the grid cards,
                        // with a narrower image.
                        NewGoodsAdapter newGoodsAdapter = new NewGoodsAdapter(R.layout.item_view_new, newGoodsList);
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getMContext(), DividerItemDecoration.HORIZONTAL);
                        Drawable drawable1 = ContextCompat.getDrawable(getMContext(), R.drawable.recyclerview_decoration);
                        if (drawable1 != null) {
                            dividerItemDecoration.setDrawable(drawable1);
                        }
                        newGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                                // The click reads the list captured when this adapter was made,
                                // which is the same list the row shows.
                                Map<String, Object> stringObjectMap = newGoodsList.get(i);
                                startActivity(new Intent(getMContext(), ActivityGoodsInfo.class)
                                        .putExtra("pd_id", MapUtil.getInt(stringObjectMap, "pd_id")));
                            }
                        });
                        // Only the first setup of a view adds the divider, so a reused view does
                        // not stack dividers.
                        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(dividerItemDecoration);
                        // Goods scroll sideways inside the full-width row.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext(), RecyclerView.HORIZONTAL, false));
                        recyclerView.setAdapter(newGoodsAdapter);
                    }
                    break;
                case HomeItem.TYPE_GOODS:
                    RecyclerView recyclerView1 = baseViewHolder.getView(R.id.recyclerView);
                    List<Map<String, Object>> typeGoodsList = homeItem.typeGoodsList;
                    // Same setup as the new goods row, using the category adapter and item layout, so
                    // a row reused for another category shows that category's goods.
                    if (recyclerView1.getAdapter() == null || recyclerView1.getAdapter().getClass() != TypeGoodsAdapter.class
                            || ((TypeGoodsAdapter) recyclerView1.getAdapter()).getData() != typeGoodsList) {
                        TypeGoodsAdapter typeGoodsAdapter = new TypeGoodsAdapter(R.layout.item_view_type, typeGoodsList);
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getMContext(), DividerItemDecoration.HORIZONTAL);
                        Drawable drawable1 = ContextCompat.getDrawable(getMContext(), R.drawable.recyclerview_decoration);
                        if (drawable1 != null) {
                            dividerItemDecoration.setDrawable(drawable1);
                        }
                        typeGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                                Map<String, Object> stringObjectMap = typeGoodsList.get(i);
                                startActivity(new Intent(getMContext(), ActivityGoodsInfo.class)
                                        .putExtra("pd_id", MapUtil.getInt(stringObjectMap, "pd_id")));
                            }
                        });
                        if (recyclerView1.getItemDecorationCount() == 0) recyclerView1.addItemDecoration(dividerItemDecoration);
                        recyclerView1.setLayoutManager(new LinearLayoutManager(getMContext(), RecyclerView.HORIZONTAL, false));
                        recyclerView1.setAdapter(typeGoodsAdapter);
                    }
                    break;
            }
        }
    }

    /**
     * @描述: BannerImg
     */
    public class ImageAdapter extends BannerAdapter<Map<String, Object>, ImageAdapter.BannerViewHolder> {

        /**
         * Each entry is one carousel image map read by onBindView.
         */
        public ImageAdapter(List<Map<String, Object>> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.banner_home_ad, parent, false);
            return new BannerViewHolder(view);
        }

        //把数据填充至ImageView中
        @Override
        public void onBindView(BannerViewHolder bannerViewHolder, Map<String, Object> data, int position, int size) {
            // The picture path in "f_pic" is added to the image base URL before loading.
            String url = MapUtil.getString(data, "f_pic");
            String imageUrl = URLs.IMG + url;
            GlideApp.with(getMContext()).load(imageUrl).placeholder(R.drawable.no_pic2).into(bannerViewHolder.im);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView im;

            public BannerViewHolder(View view) {
                super(view);
                this.view = view;
                im = view.findViewById(R.id.im);
            }
        }
    }

    /**
     * @描述: BannerMenu
     */

    public class MenuAdapter extends BannerAdapter<Map<String, Object>, MenuAdapter.BannerViewHolder> {

        /**
         * Each entry is one menu page built by getHome, holding up to eight categories under
         * "menus".
         */
        public MenuAdapter(List<Map<String, Object>> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.banner_menu, parent, false);
            return new BannerViewHolder(view);
        }

        //把菜单数据填充至GridView中
        @Override
        public void onBindView(BannerViewHolder bannerViewHolder, Map<String, Object> data, int pagePosition, int pageCount) {
            // Every bind makes a new grid adapter over this page's menus, so a reused page view
            // shows the right ones.
            List<Map<String, Object>> list = MapUtil.getList(data, "menus");
            MenuItemAdapter menuItemAdapter = new MenuItemAdapter(list);
            bannerViewHolder.gv.setAdapter(menuItemAdapter);
            // A tap opens the goods list filtered to the tapped category, passing its pt_id and
            // pt_name.
            bannerViewHolder.gv.setOnItemClickListener((parent, view1, position, id) -> {
                int menuId = MapUtil.getInt(list.get(position), "pt_id");
                String menuName = MapUtil.getString(list.get(position), "pt_name");
                startActivity(new Intent(getMContext(), ActivityGoodsList.class)
                        .putExtra("pt_id", menuId)
                        .putExtra("pt_name", menuName)
                );
            });
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            View view;
            GridView gv;

            public BannerViewHolder(View view) {
                super(view);
                this.view = view;
                gv = view.findViewById(R.id.gv);
            }
        }
    }

    /**
     * @描述: MenuItem
     */

    class MenuItemAdapter extends BaseAdapter {
        /**
         * The categories for one menu page, up to eight.
         */
        List<Map<String, Object>> list;

        public MenuItemAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The grid shows one cell per category on this page; an empty page shows none.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A recycled cell keeps its holder in the view tag, so views are looked up only once.
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_menu, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Each cell shows the category name and its icon, loaded from the image base URL plus
            // pt_icon.
            Map<String, Object> map = list.get(position);
            String url = MapUtil.getString(map, "pt_icon");
            String pt_name = MapUtil.getString(map, "pt_name");
            String imageUrl = URLs.IMG + url;
            holder.text.setText(pt_name);
            GlideApp.with(getMContext()).load(imageUrl).placeholder(R.drawable.no_pic).dontAnimate().into(holder.iv);
            return convertView;
        }

        /**
         * Holds the icon and name views of one grid cell, bound by ButterKnife.
         */
        class Holder {
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.text)
            TextView text;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * @描述: NewGoodsAdapter
     */
    class NewGoodsAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        /**
         * Draws one new-goods card for the sideways row in a NEW_GOODS section.
         */
        public NewGoodsAdapter(int layoutResId, List<Map<String, Object>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Map<String, Object> goodsItem) {
            ImageView goods_iv = baseViewHolder.getView(R.id.im_goods_icon);
            // Fits about three cards across: for a 1080px screen with 50dp = 150px and 20dp =
            // 60px, the image is (1080 - 150) / 3 - 60 = 250px square.
            int nwidth = (MyWindowUtil.getWidth(getMContext())
                    - DensityUtils.dp2px(getMContext(), 50)) / 3
                    - DensityUtils.dp2px(getMContext(), 20);
            goods_iv.setLayoutParams(new LinearLayout.LayoutParams(nwidth, nwidth));
            String goodsImageUrl = URLs.IMG + MapUtil.getString(goodsItem, "pd_photo");
            String goodsName = MapUtil.getString(goodsItem, "pd_name");
            String label1 = MapUtil.getString(goodsItem, "pd_lable");
            String label2 = MapUtil.getString(goodsItem, "pd_lable_custom");
            float pdPrice = MapUtil.getFloat(goodsItem, "pd_price");
            float pdPropertyPrice1 = MapUtil.getFloat(goodsItem, "pd_property_price1");
            int pdUseSpec = MapUtil.getInt(goodsItem, "pd_use_spec");
            // Same label rules as the grid cards: both fields are joined, split on commas, and
            // empty parts dropped.
            List<String> list = Stream.of((label1 + "," + label2).split(",")).filter(value -> !TextUtils.isEmpty(value)).collect(Collectors.toList());
            FlowLayout flowLayout = baseViewHolder.getView(R.id.fl);
            flowLayout.removeAllViews();
            int i = 0;
            for (String s : list) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getMContext()).inflate(R.layout.item_hot_goods_label, null);
                TextView tv_name = linearLayout.findViewById(R.id.tv_name);
                tv_name.setText(s);
                switch (i % 5) {
                    case 0:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_red_line);
                        tv_name.setTextColor(getResources().getColor(R.color.red));
                        break;
                    case 1:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_blue_line);
                        tv_name.setTextColor(getResources().getColor(R.color.blue));
                        break;
                    case 2:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_green_line);
                        tv_name.setTextColor(getResources().getColor(R.color.green));
                        break;
                    case 3:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_purple_line);
                        tv_name.setTextColor(getResources().getColor(R.color.purple));
                        break;
                    case 4:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_yellow_line);
                        tv_name.setTextColor(getResources().getColor(R.color.yellow));
                        break;
                }
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                flowLayout.addView(linearLayout);
                i++;
            }
            GlideApp.with(getMContext()).load(goodsImageUrl).placeholder(R.drawable.no_pic).into(goods_iv);
            baseViewHolder.setText(R.id.name, goodsName);
            if (pdUseSpec == 1) {
                baseViewHolder.setText(R.id.tv_money, "" + pdPropertyPrice1);
            } else {
                baseViewHolder.setText(R.id.tv_money, "" + pdPrice);
            }
        }
    }

    /**
     * @描述: TypeGoodsAdapter
     */
    class TypeGoodsAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        /**
         * Draws one card for the sideways row in a category section.
         */
        public TypeGoodsAdapter(int layoutResId, List<Map<String, Object>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Map<String, Object> goodsItem) {
            ImageView goods_iv = baseViewHolder.getView(R.id.im_goods_icon);
            // A third of the screen minus 50dp, without the extra 20dp cut used by new goods; for
            // 1080px with 50dp = 150px, the image is (1080 - 150) / 3 = 310px.
            int nwidth = (MyWindowUtil.getWidth(getMContext()) - DensityUtils.dp2px(getMContext(), 50)) / 3;
            goods_iv.setLayoutParams(new LinearLayout.LayoutParams(nwidth, nwidth));
            String goodsImageUrl = URLs.IMG + MapUtil.getString(goodsItem, "pd_photo");
            String goodsName = MapUtil.getString(goodsItem, "pd_name");
            String label1 = MapUtil.getString(goodsItem, "pd_lable");
            String label2 = MapUtil.getString(goodsItem, "pd_lable_custom");
            float pdPrice = MapUtil.getFloat(goodsItem, "pd_price");
            float pdPropertyPrice1 = MapUtil.getFloat(goodsItem, "pd_property_price1");
            int pdUseSpec = MapUtil.getInt(goodsItem, "pd_use_spec");
            // Labels and prices follow the same rules as the other goods cards.
            List<String> list = Stream.of((label1 + "," + label2).split(",")).filter(value -> !TextUtils.isEmpty(value)).collect(Collectors.toList());
            FlowLayout flowLayout = baseViewHolder.getView(R.id.fl);
            flowLayout.removeAllViews();
            int i = 0;
            for (String s : list) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getMContext()).inflate(R.layout.item_hot_goods_label, null);
                TextView tv_name = linearLayout.findViewById(R.id.tv_name);
                tv_name.setText(s);
                switch (i % 5) {
                    case 0:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_red_line);
                        tv_name.setTextColor(getResources().getColor(R.color.red));
                        break;
                    case 1:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_blue_line);
                        tv_name.setTextColor(getResources().getColor(R.color.blue));
                        break;
                    case 2:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_green_line);
                        tv_name.setTextColor(getResources().getColor(R.color.green));
                        break;
                    case 3:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_purple_line);
                        tv_name.setTextColor(getResources().getColor(R.color.purple));
                        break;
                    case 4:
                        tv_name.setBackgroundResource(R.drawable.bg_transparent_radius5_with_yellow_line);
                        tv_name.setTextColor(getResources().getColor(R.color.yellow));
                        break;
                }
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                flowLayout.addView(linearLayout);
                i++;
            }
            GlideApp.with(getMContext()).load(goodsImageUrl).placeholder(R.drawable.no_pic).into(goods_iv);
            baseViewHolder.setText(R.id.name, goodsName);
            if (pdUseSpec == 1) {
                baseViewHolder.setText(R.id.tv_money, "" + pdPropertyPrice1);
            } else {
                baseViewHolder.setText(R.id.tv_money, "" + pdPrice);
            }
        }
    }
}
