/*
 * Lists products from the mall endpoint. init reads the intent extras, sets the title, installs
 * the adapter and loads once. The search button reloads with the current keyword, and tapping a
 * row opens ActivityGoodsInfo for that row's pd_id. Each load shows the shared progress bar until
 * the request completes and replaces the rows only when the flag is 1.
 */
package com.mivevel.android_mall.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.net.URLs;
import com.mivevel.android_mall.tools.GlideApp;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品列表: the products of one category (extra pt_id, 0 for all), narrowed by a keyword.
 */
public class ActivityGoodsList extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    GoodsAdapter adapter;
    int pt_id;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Without the extra, pt_id is 0.
        pt_id = getIntent().getIntExtra("pt_id", 0);
        String pt_name = getIntent().getStringExtra("pt_name");
        // A null or empty pt_name falls back to the fixed title.
        tvTitle.setText(TextUtils.isEmpty(pt_name) ? "商品列表" : pt_name);
        adapter = new GoodsAdapter();
        // getItem(i) reads the row at the tapped position, and its pd_id travels to the goods page
        // as an int extra.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) ->
                startActivity(new Intent(getMContext(), ActivityGoodsInfo.class)
                        .putExtra("pd_id", MapUtil.getInt(adapter.getItem(i), "pd_id"))));
        rv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rv.setAdapter(adapter);
        getList();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                getList();
                break;
        }
    }

    void getList() {
        // Offline, a toast appears and the current rows stay.
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "product_list");
        map.put("pt_id", "" + pt_id);
        // Trimming sends "  shoe  " as "shoe". An empty box sends an empty keyword, which the
        // server receives as an empty string.
        map.put("keyword", etKeyword.getText().toString().trim());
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
                if (MapUtil.getInt(response, "flag") == 1) {
                    // Rows come from data.list and replace the whole list. Errors and replies
                    // without flag 1 keep the previous rows.
                    adapter.setList(MapUtil.getList(MapUtil.getMap(response, "data"), "list"));
                }
            }
        });
    }

    class GoodsAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        GoodsAdapter() {
            super(R.layout.item_goods_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, Map<String, Object> item) {
            // The price rule of the home cards: the lowest spec price for spec products.
            float price = MapUtil.getInt(item, "pd_use_spec") == 1 ? MapUtil.getFloat(item, "pd_property_price1") : MapUtil.getFloat(item, "pd_price");
            // Example: with pd_use_spec 1, pd_property_price1 19.9 and pd_pride 25, the row shows
            // 19.9; with pd_use_spec 0 it shows 25.0. Concatenating the float gives Java's default
            // text, so 20 prints as "20.0".
            holder.setText(R.id.tv_name, MapUtil.getString(item, "pd_name"))
                    .setText(R.id.tv_price, "" + price);
            // The image URL is URLs.IMG followed by pd_photo, and no_pic shows while the image
            // loads.
            GlideApp.with(getMContext()).load(URLs.IMG + MapUtil.getString(item, "pd_photo")).placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.im_pic));
        }
    }
}
