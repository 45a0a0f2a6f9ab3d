/*
 * Shows the order confirmation screen for goods passed in as JSON, works out the shipping fee and
 * totals, lets the user pick a delivery address and submits the order. init parses the "goods"
 * intent extra into goodsList, fills the list adapter and the price labels, and restores the last
 * saved contact from preferences; onActivityResult replaces that contact when the address list
 * returns. The confirm click calls sureOrder only once a contact name is set. sureOrder posts the
 * order with one numbered group of fields per item and, on success, offers to go to payment or to
 * the order list.
 */
package com.mivevel.android_mall.goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.member.ActivityAddressList;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.net.URLs;
import com.mivevel.android_mall.order.ActivityOrderList;
import com.mivevel.android_mall.order.ActivityOrderPay;
import com.mivevel.android_mall.tools.GlideApp;
import com.zhao.tool.utils.GsonTool;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;
import com.zhao.tool.utils.SPUtils;
import com.zhao.tool.view.NoScrollListView;
import com.zhao.tool.weigit.MyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySureOrder extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.nslv)
    NoScrollListView nslv;
    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;
    @BindView(R.id.tv_points_price)
    TextView tvPointsPrice;
    @BindView(R.id.tv_points_remain)
    TextView tvPointsRemain;
    @BindView(R.id.iv_points)
    ImageView ivPoints;
    @BindView(R.id.tv_bill_price)
    TextView tvBillPrice;
    @BindView(R.id.iv_bill)
    ImageView ivBill;
    @BindView(R.id.tv_bill_name)
    TextView tvBillName;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.ll_use_bill)
    LinearLayout llUseBill;
    @BindView(R.id.tv_yun)
    TextView tvYun;
    @BindView(R.id.ll_yun)
    LinearLayout llYun;
    @BindView(R.id.tv_singel_price)
    TextView tvSingelPrice;
    @BindView(R.id.ll_sum)
    LinearLayout llSum;
    @BindView(R.id.tv_singel_num)
    TextView tvSingelNum;
    @BindView(R.id.tv_sum_num)
    TextView tvSumNum;
    @BindView(R.id.et_note)
    EditText etNote;
    /**
     * Rows parsed from the "goods" extra in init; the adapter shows this same list, and sureOrder
     * reads it again to build the per-item request fields.
     */
    List<Map<String, Object>> goodsList;

    /**
     * o_price is goods total plus shipping; o_realpay is set equal to it in init and nothing here
     * lowers it, matching the zero ticket and points values sent with the order.
     */
    float o_price = 0, o_realpay = 0;
    /**
     * Contact fields come from preferences in init or from the address list result; o_linkman
     * being non-empty is what lets the confirm button submit.
     */
    String o_linkman = "", o_linktel = "", o_address = "", o_linknote = "", o_invoice_name = "", o_invoice_content = "", o_invoice_code = "";
    /**
     * Number of goods rows, sent as the "row" parameter so the server knows how many numbered item
     * groups follow.
     */
    int row = 0;
    /**
     * Shipping fee chosen in init, either 0 or 10; it is added into o_price and also sent
     * separately as o_logistics_price.
     */
    float price_yun=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_order_create;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Gson turns the JSON array into a list of string-keyed maps; each map supplies the keys
        // read below and in the adapter.
        String goods = getIntent().getStringExtra("goods");
        goodsList = new Gson().fromJson(goods, GsonTool.LIST_TYPE);
        nslv.setAdapter(new GoodsAdapter(goodsList));

        // price sums each row's oi_price (not oi_single_price), and num sums the quantities, so
        // both cover the whole order.
        float price=0;
        int num=0;
        for (int i = 0; i < goodsList.size(); i++) {
            Map<String, Object> item = goodsList.get(i);
            float p= MapUtil.getFloat(item, "oi_price");
            int n= MapUtil.getInt(item, "oi_number");

            num+=n;
            price+=p;
        }
        //计算运费
        if(price>1000){
            price_yun=0;
            tvYun.setText("订单满1000,包邮");
        }else{
            price_yun=10;
            tvYun.setText("+"+price_yun);
        }

        o_price = price+price_yun;
        o_realpay = o_price;
        row = goodsList.size();

        // The same quantity total and the same price text are written to both the per-item and the
        // summary labels.
        tvSingelNum.setText(String.format(getString(R.string.format_int),num));
        tvSumNum.setText(String.format(getString(R.string.format_int),num));
        // Both format strings fill from o_price then price_yun, so 800 of goods shows the
        // formatted 810 with the included fee of 10.
        tvSingelPrice.setText(String.format(getString(R.string.format_float)+"(含运费"+getString(R.string.format_float)+"元)",o_price,price_yun));
        tvTotalPrice.setText(String.format(getString(R.string.format_float)+"(含运费"+getString(R.string.format_float)+"元)",o_price,price_yun));

        // Phone and address are read only when a saved contact name exists; otherwise they keep
        // their empty defaults and the prompt layout ll3 is shown instead of ll1 and ll2.
        o_linkman = (String) SPUtils.get(getMContext(), "o_linkman", "");
        if (!TextUtils.isEmpty(o_linkman)) {
            o_linktel = (String) SPUtils.get(getMContext(), "o_linktel", "");
            o_address = (String) SPUtils.get(getMContext(), "o_address", "");

            tvName.setText(o_linkman);
            tvPhone.setText(o_linktel);
            tvAddress.setText(o_address);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
        } else {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The points and invoice rows are bound to this handler, but their cases do nothing; only
     * back, address and confirm act.
     */
    @OnClick({R.id.iv_back, R.id.ll_points, R.id.ll_use_bill, R.id.ll_bill, R.id.ll_address, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_points:
                break;
            case R.id.ll_use_bill:
                break;
            case R.id.ll_bill:
                break;
            case R.id.ll_address:
                // Request code 1000 is what onActivityResult checks; the "type" extra of 2 is read
                // by the address list.
                startActivityForResult(new Intent(getMContext(), ActivityAddressList.class).putExtra("type", 2), 1000);
                break;
            case R.id.tv_sure:
                // Submission needs only a contact name; phone and address are not checked here.
                if (TextUtils.isEmpty(o_linkman)) {
                    MyToast.show(getMContext(), "请选择收货地址");
                } else {
                    sureOrder();
                }
                break;
        }
    }

    //从地址列表回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored before the codes are checked, so backing out of the
        // address list keeps the current contact.
        if (data == null) return;
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The address list returns its values under "name", "link" and "address"; they are
            // kept only for this screen and not saved back to preferences.
            o_linkman = data.getStringExtra("name");
            o_linktel = data.getStringExtra("link");
            o_address = data.getStringExtra("address");
            tvName.setText(o_linkman);
            tvPhone.setText(o_linktel);
            tvAddress.setText(o_address);
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
        }
    }

    //商品列表适配器
    class GoodsAdapter extends BaseAdapter {
        /**
         * Holds the same list instance as goodsList, so count and rows follow the activity's data.
         */
        List<Map<String, Object>> list;

        public GoodsAdapter(List<Map<String, Object>> mList) {
            this.list = mList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * getItem and getItemId return fixed values; getView reads rows straight from list by
         * position.
         */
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
            // View holder reuse: a recycled row keeps its Holder in the view tag, so
            // findViewById-style binding runs only when a row is first inflated.
            Holder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_sure_order, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            //数据
            String pd_name = MapUtil.getString(map, "pd_name");
            String pd_photo = MapUtil.getString(map, "pd_photo");
            String pd_spec = MapUtil.getString(map, "selectSpecName");
            // The row shows the unit price (oi_single_price), while the totals in init use the
            // line price oi_price.
            float oi_price = MapUtil.getFloat(map, "oi_single_price");
            int num = MapUtil.getInt(map, "oi_number");
            //赋值
            holder.tvTitle.setText(pd_name);
            // tvPrice and tvPriceOld are drawn struck through; only tvPriceNew, the spec and the
            // quantity get new text in this method.
            holder.tvPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvPriceOld.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvPriceNew.setText("" + oi_price);
            holder.tvSpec.setText(pd_spec);
            holder.tvNum.setText("" + num);
            // The photo path is appended to the image base URL; no_pic is shown while loading.
            GlideApp.with(getMContext()).load(URLs.IMG + pd_photo).placeholder(R.drawable.no_pic).into(holder.imPic);
            return convertView;
        }

        class Holder {
            @BindView(R.id.im_pic)
            ImageView imPic;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_spec)
            TextView tvSpec;
            @BindView(R.id.tv_price_new)
            TextView tvPriceNew;
            @BindView(R.id.tv_price_old)
            TextView tvPriceOld;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Guards sureOrder against a second submit while a request is in flight; cleared on a failed
     * network check or in onComplete.
     */
    boolean isLoading = false;//是否正在加载数据

    void sureOrder() {
        if (isLoading) return;
        isLoading = true;
        // With no network the flag is reset at once so the user can tap confirm again later.
        if (!isNetWorkOk()) {
            isLoading = false;
            return;
        }
        loadStart();
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "order_create");
        params.put("mem_id", "" + LocalDate.getUserID(getMContext()));
        params.put("o_price", "" + o_price);
        // Tickets and points are always sent as 0, which is why o_realpay equals o_price.
        params.put("ticket_id", "0");
        params.put("o_point", "0");
        params.put("o_logistics_price", ""+price_yun);
        params.put("o_realpay", "" + o_realpay);
        params.put("o_linkman", "" + o_linkman);
        params.put("o_linktel", "" + o_linktel);
        params.put("o_address", "" + o_address);
        // The note is read from the text field at send time.
        params.put("o_linknote", "" + etNote.getText().toString());
        params.put("o_invoice_name", o_invoice_name);
        params.put("o_invoice_content", o_invoice_content);
        params.put("o_invoice_code", o_invoice_code);
        params.put("row", "" + row);

        // Item keys are numbered from 1 to row, for example pd_code1, oi_number1 and oi_price1 for
        // the first row; the local row shadows the field of the same name.
        for (int i = 0; i < goodsList.size(); i++) {
            int row = i + 1;
            Map<String, Object> item = goodsList.get(i);
            params.put("pd_code" + row, "" + MapUtil.getString(item, "pd_code"));
            params.put("g_code" + row, "" + MapUtil.getString(item, "g_code"));
            params.put("pd_name" + row, "" + MapUtil.getString(item, "pd_name"));
            params.put("oi_single_price" + row, "" + MapUtil.getFloat(item, "oi_single_price"));
            params.put("oi_number" + row, "" + MapUtil.getInt(item, "oi_number"));
            params.put("oi_price" + row, "" + MapUtil.getFloat(item, "oi_price"));
            params.put("pd_json" + row, "" + MapUtil.getString(item, "pd_json"));
            params.put("pd_photo" + row, "" + MapUtil.getString(item, "pd_photo"));
        }

        // Sends the map as an AES post to the order URL; the callback methods below report the
        // outcome.
        PostUtil.doAESPostWithMapBack(URLs.ORDER, params, new PostUtil.Callback<Map<String, Object>>() {

            @Override
            public void onComplete() {
                // onComplete is where the in-flight flag is cleared and the loading state stopped.
                isLoading = false;
                loadStop();
            }

            @Override
            public void onError(Exception e) {
                Log.e("ERR", e.toString());
                MyToast.show(getMContext(), "请求错误");
            }

            @Override
            public void onResponse(Map<String, Object> resultMap) {
                // Only flag 1 counts as success; any other flag shows the same error toast as a
                // failed request.
                int flag = MapUtil.getInt(resultMap, "flag");
                if (flag == 1) {
                    Map<String, Object> dataMap = MapUtil.getMap(resultMap, "data");
                    String o_code = MapUtil.getString(dataMap, "o_code");

                    AlertDialog.Builder builder = new AlertDialog.Builder(getMContext()).setMessage(
                            "下单成功，是否立即支付");
                    // "Yes" opens the payment screen with the new order code and closes this
                    // screen.
                    builder.setPositiveButton("是", (dialog, which) -> {
                        startActivity(new Intent(getMContext(), ActivityOrderPay.class)
                                .putExtra("o_code", o_code));
                        finish();
                    });
                    // "No" opens the order list with a Bundle under the "data" extra that selects
                    // tab index 2.
                    builder.setNegativeButton("否", (dialog, which) -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tabIndex", 2);
                        startActivity(new Intent(getMContext(), ActivityOrderList.class)
                                .putExtra("data", bundle));
                        finish();
                    });
                    AlertDialog dlg = builder.show();
                    // Touching outside does not close the dialog, so it leaves through one of the
                    // two buttons or a back press.
                    dlg.setCanceledOnTouchOutside(false);
                    //对话框关闭时结束当前页面
                    dlg.setOnDismissListener(dialog -> {
                        try {
                            ((Activity) getMContext()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    MyToast.show(getMContext(), "请求错误");
                }
            }
        });
    }

}
