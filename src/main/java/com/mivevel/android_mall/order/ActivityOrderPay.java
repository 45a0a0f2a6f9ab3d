/*
 * Takes an o_code from the intent, shows it, and fetches the order's o_realpay through post with
 * cmd order_detail on URLs.ORDER. The pay view sends cmd pay through the same helper to
 * URLs.WXPAY, then shows 支付成功 and closes. post adds the o_code to every request and hands the
 * reply's data map to the given OnData only on flag 1.
 */
package com.mivevel.android_mall.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.net.URLs;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;
import com.zhao.tool.weigit.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付: shows the order of extra o_code and asks wxpay.php to pay it.
 */
public class ActivityOrderPay extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Set once in init and read by every post call. A missing extra leaves it null, which shows as
     * 订单号：null and is sent as a null value.
     */
    String o_code;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        o_code = getIntent().getStringExtra("o_code");
        tvCode.setText("订单号：" + o_code);
        // The price text is set only if order_detail succeeds; otherwise it keeps whatever the
        // layout gives it.
        post(URLs.ORDER, "order_detail", data -> tvPrice.setText(String.format("%s " + getString(R.string.format_float),
                getString(R.string.rmb), MapUtil.getFloat(data, "o_realpay"))));
    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                post(URLs.WXPAY, "pay", data -> {
                    MyToast.show(getMContext(), "支付成功");
                    finish();
                });
                break;
        }
    }

    /**
     * Receives the data map of a successful post; each call site passes a lambda.
     */
    interface OnData {
        void onData(Map<String, Object> data);
    }

    /**
     * Sends cmd with the order's o_code; a refusal shows its message.
     */
    void post(String url, String cmd, OnData onData) {
        // With no network, post returns at once and onData is never called.
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", cmd);
        map.put("o_code", o_code);
        PostUtil.doAESPostWithMapBack(url, map, new PostUtil.Callback<Map<String, Object>>() {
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
                    onData.onData(MapUtil.getMap(response, "data"));
                } else {
                    MyToast.show(getMContext(), MapUtil.getString(response, "msg"));
                }
            }
        });
    }
}
