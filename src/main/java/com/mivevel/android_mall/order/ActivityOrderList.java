/*
 * Shows the member's orders under three tabs. init sets up the RecyclerView and calls selectTab
 * with the starting tab, and each tab click calls it again. selectTab records tabIndex, colours
 * the chosen tab and calls getOrders, which posts cmd order_list with the user id and an o_state
 * derived from tabIndex to URLs.ORDER. A reply fills the shared OrderAdapter only if it has flag 1
 * and tabIndex has not changed since the request was sent.
 */
package com.mivevel.android_mall.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.net.URLs;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单: tabs 全部 (0), 已付款 (1), 待付款 (2); opens on tabIndex of the "data" Bundle.
 */
public class ActivityOrderList extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tab0)
    TextView tvTab0;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.rv)
    RecyclerView rv;
    OrderAdapter adapter;
    int tabIndex;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle data = getIntent().getBundleExtra("data");
        adapter = new OrderAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rv.setAdapter(adapter);
        // A missing Bundle or a missing key both give tab 0. The adapter is attached first, so the
        // first reply has a list to fill.
        selectTab(data == null ? 0 : data.getInt("tabIndex", 0));
    }

    @OnClick({R.id.iv_back, R.id.tv_tab0, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab0:
                selectTab(0);
                break;
            case R.id.tv_tab1:
                selectTab(1);
                break;
            case R.id.tv_tab2:
                selectTab(2);
                break;
        }
    }

    void selectTab(int index) {
        tabIndex = index;
        // The array order must match the tab indexes, because position i is coloured as chosen
        // when i equals index. For index 1, tvTab1 gets colorPrimary and the other two black; an
        // index outside 0 to 2 leaves all three black.
        TextView[] tabs = {tvTab0, tvTab1, tvTab2};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.black));
        }
        getOrders();
    }

    void getOrders() {
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "order_list");
        map.put("mem_id", "" + LocalDate.getUserID(getMContext()));
        // 已付款 asks for state 1, 待付款 for state 0, 全部 for any.
        map.put("o_state", tabIndex == 1 ? "1" : tabIndex == 2 ? "0" : "");
        // tabIndex is copied so the callback can compare the tab this request was for with the tab
        // chosen when the reply arrives. Switching from tab 1 to tab 2 before the reply makes tab
        // 1's reply go unused.
        int tab = tabIndex;
        PostUtil.doAESPostWithMapBack(URLs.ORDER, map, new PostUtil.Callback<Map<String, Object>>() {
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
                // A reply for a tab that is no longer chosen is dropped.
                if (MapUtil.getInt(response, "flag") == 1 && tab == tabIndex) {
                    adapter.setList(MapUtil.getList(MapUtil.getMap(response, "data"), "list"));
                }
            }
        });
    }

    class OrderAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        OrderAdapter() {
            super(R.layout.item_order);
        }

        @Override
        protected void convert(BaseViewHolder holder, Map<String, Object> item) {
            // Joins the pd_name of each entry in the order's items list with 、. Items named A and
            // B give A、B, and an empty items list gives an empty string.
            String names = TextUtils.join("、", Stream.of(MapUtil.getList(item, "items"))
                    .map(e -> MapUtil.getString(e, "pd_name")).collect(Collectors.toList()));
            // o_state 1 shows 已付款 and every other value shows 待付款. The price is the rmb string, a
            // space, then o_realpay formatted with the format_float pattern.
            holder.setText(R.id.tv_code, "订单号：" + MapUtil.getString(item, "o_code"))
                    .setText(R.id.tv_state, MapUtil.getInt(item, "o_state") == 1 ? "已付款" : "待付款")
                    .setText(R.id.tv_goods, names)
                    .setText(R.id.tv_price, String.format("%s " + getString(R.string.format_float), getString(R.string.rmb), MapUtil.getFloat(item, "o_realpay")));
        }
    }
}
