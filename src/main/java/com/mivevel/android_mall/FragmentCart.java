/*
 * Loads the member's cart rows into a list and shows an empty-state text when there are none.
 * getCart runs when the view is first built and again each time the tab is shown after being
 * hidden. When logged out it clears the list without any request. Otherwise it posts cart_list
 * with mem_id to the mall endpoint, with the activity's progress bar shown until the call
 * completes.
 */
package com.mivevel.android_mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivevel.android_mall.base.BaseFragment;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.net.URLs;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart tab: the logged-in member's cart rows from cart_list; empty when logged out.
 */
public class FragmentCart extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Created in initView, which BaseFragment runs before initData, so getCart always finds it
     * set.
     */
    CartAdapter adapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initView() {
        adapter = new CartAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getCart();
    }

    @Override
    protected void initDateAgain() {
        getCart();
    }

    void showList(List<Map<String, Object>> list) {
        adapter.setList(list);
        // The empty text follows the list passed in. A failed request or a reply without flag 1
        // never calls this, so the previous rows and text stay.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void getCart() {
        if (!LocalDate.ifLogin(getMContext())) {
            showList(new ArrayList<>());
            return;
        }
        // Offline, the toast appears and the current rows stay on screen.
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "cart_list");
        // The member id is sent as text, e.g. 9 becomes "9".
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
                if (MapUtil.getInt(response, "flag") == 1) {
                    // Rows come from data.list in the reply and replace the whole list.
                    showList(MapUtil.getList(MapUtil.getMap(response, "data"), "list"));
                }
            }
        });
    }

    class CartAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        CartAdapter() {
            super(R.layout.item_cart);
        }

        @Override
        protected void convert(BaseViewHolder holder, Map<String, Object> item) {
            // Price is the rmb string, a space, then c_price formatted by the format_float pattern
            // spliced into the format. That pattern must hold exactly one float placeholder.
            // Quantity shows as x plus c_number, e.g. x3.
            holder.setText(R.id.tv_name, MapUtil.getString(item, "pd_name"))
                    .setText(R.id.tv_spec, MapUtil.getString(item, "g_code"))
                    .setText(R.id.tv_price, String.format("%s " + getString(R.string.format_float), getString(R.string.rmb), MapUtil.getFloat(item, "c_price")))
                    .setText(R.id.tv_num, "x" + MapUtil.getInt(item, "c_number"));
        }
    }
}
