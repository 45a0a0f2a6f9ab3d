/*
 * Lists the member's addresses. init builds the adapter, and getAddress posts cmd address_list
 * with the stored user id to URLs.MEMBER and puts the reply's data.list into that adapter. When
 * the screen is opened with extra type 2, a tapped row is written to three SPUtils keys and
 * returned as the activity result before the screen closes; with any other type the rows are only
 * shown.
 */
package com.mivevel.android_mall.member;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.net.URLs;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;
import com.zhao.tool.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址: the member's addresses; with type 2 a tap picks one for the order being confirmed.
 */
public class ActivityAddressList extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    AddressAdapter adapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra reads as 0, which, like any value but 2, leaves the rows without a click
        // listener.
        int type = getIntent().getIntExtra("type", 0);
        adapter = new AddressAdapter();
        if (type == 2) {
            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                Map<String, Object> item = adapter.getItem(i);
                String name = MapUtil.getString(item, "name");
                String link = MapUtil.getString(item, "phone");
                String address = MapUtil.getString(item, "address");
                // ActivitySureOrder reads these keys on its next start.
                SPUtils.put(getMContext(), "o_linkman", name);
                SPUtils.put(getMContext(), "o_linktel", link);
                SPUtils.put(getMContext(), "o_address", address);
                // The result extras use the keys name, link and address, not the o_linktel key
                // written above, so a caller reading the result must use these keys.
                setResult(RESULT_OK, new Intent().putExtra("name", name).putExtra("link", link).putExtra("address", address));
                finish();
            });
        }
        rv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rv.setAdapter(adapter);
        // The list is requested once, on creation, and the adapter stays empty until the reply
        // arrives.
        getAddress();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    void getAddress() {
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "address_list");
        map.put("mem_id", "" + LocalDate.getUserID(getMContext()));
        PostUtil.doAESPostWithMapBack(URLs.MEMBER, map, new PostUtil.Callback<Map<String, Object>>() {
            @Override
            public void onComplete() {
                // Pairs with the loadStart called just before the request.
                loadStop();
            }

            @Override
            public void onError(Exception e) {
                LogError(e.toString());
            }

            @Override
            public void onResponse(Map<String, Object> response) {
                // On any flag but 1 the list is left as it was and nothing is shown to the user.
                if (MapUtil.getInt(response, "flag") == 1) {
                    // setList replaces the whole list, so each reply shows just the addresses it
                    // holds.
                    adapter.setList(MapUtil.getList(MapUtil.getMap(response, "data"), "list"));
                }
            }
        });
    }

    class AddressAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        AddressAdapter() {
            super(R.layout.item_address);
        }

        @Override
        protected void convert(BaseViewHolder holder, Map<String, Object> item) {
            holder.setText(R.id.tv_name, MapUtil.getString(item, "name"))
                    .setText(R.id.tv_phone, MapUtil.getString(item, "phone"))
                    .setText(R.id.tv_address, MapUtil.getString(item, "address"));
        }
    }
}
