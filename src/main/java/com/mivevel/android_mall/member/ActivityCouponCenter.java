/*
 * Lists coupons the user can claim and lets the user claim one from its row. init calls
 * getCouponList, which posts the coupon_list command to URLs.COUPON. When the reply carries flag
 * 1, its data.list becomes a new CouponAdapter on lv. Each row's button computes an expiry and
 * calls getCoupon, which posts coupon_grab with the stored member code and shows a toast on
 * success. Both requests return early when isNetWorkOk fails. Each is bracketed by loadStart and
 * loadStop, and its onComplete also ends the refreshLayout refresh.
 */
package com.mivevel.android_mall.member;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.net.LocalDate;
import com.mivevel.android_mall.net.URLs;
import com.mivevel.android_mall.tools.SaleProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;
import com.zhao.tool.utils.StringUtil;
import com.zhao.tool.view.TextDrawable;
import com.zhao.tool.weigit.MyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券领取中心
 */
public class ActivityCouponCenter extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_types)
    LinearLayout llTypes;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_coupon_center;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // No other code in this class calls getCouponList, so the list is fetched once when the
        // screen opens.
        getCouponList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders a list of coupon maps, reading each field by key through MapUtil. The list is kept
     * by reference and getCount is its size, so the row count follows that list.
     */
    public class CouponAdapter extends BaseAdapter {
        List<Map<String, Object>> list;
        Context mContext;

        public CouponAdapter(List<Map<String, Object>> list, Context mContext) {
            this.list = list;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // A recycled row already carries its Holder as tag, so views are looked up only when a
            // row is first inflated. Because recycled views keep the previous coupon's state, the
            // steps below reset text and visibility for every position.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_get, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(i);
            String s_code = MapUtil.getString(map, "s_code");
            String c_code = MapUtil.getString(map, "c_code");
            String c_name = MapUtil.getString(map, "c_name");
            String c_title = MapUtil.getString(map, "c_title");
            int c_type = MapUtil.getInt(map, "c_type");
            int c_num = MapUtil.getInt(map, "c_num");
            int c_term_type = MapUtil.getInt(map, "c_term_type");
            String c_term_time = MapUtil.getString(map, "c_term_time");
            int c_time2 = MapUtil.getInt(map, "c_time2");
            float c_price = MapUtil.getFloat(map, "c_price");
            float c_discount = MapUtil.getFloat(map, "c_discount");
            float c_require = MapUtil.getFloat(map, "c_require");


            // A null or empty s_code gives the first badge label, any other value the second.
            // c_type values 1 to 4 each pick a type label, and any other value leaves it empty.
            String star = TextUtils.isEmpty(s_code) ? "自营券" : "店铺券";
            String type = "";
            if (c_type==4){
                type="优惠码";
            }else if (c_type==3){
                type="折扣";
            }else if (c_type==2){
                type="立减";
            }else if (c_type==1){
                type="满减";
            }
            setNameText(star, type, holder.tvName, c_name);
            holder.tvTime.setText(c_title);
            holder.tvExplanation.setText("");
            // SRC_ATOP paints the colour only over the drawable's opaque pixels, so the background
            // keeps its shape and takes the tint.
            Drawable couponBg = mContext.getResources().getDrawable(R.drawable.bg_coupon_blue);
            couponBg.setColorFilter(Color.parseColor("#ADE0FF"), PorterDuff.Mode.SRC_ATOP);
            holder.llCouponBg.setBackground(couponBg);
            // These two views are restored before the type branches, since a recycled row may have
            // had them hidden by a type 2 or type 3 coupon.
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvCouponFullMoney.setVisibility(View.VISIBLE);
            // Float concatenation prints one decimal. For example, c_price 10 and c_require 100
            // show 10.0 as the amount and 100.0 inside the minimum-spend text.
            if (c_type==1){
                holder.tvCouponMoney.setText(c_price+"");
                holder.tvCouponFullMoney.setText("满" + c_require + "可用");
            }else if ( c_type==2){
                holder.tvCouponMoney.setText(c_price+"");
                holder.tvCouponFullMoney.setVisibility(View.INVISIBLE);
            }else if (c_type==3){
                // The discount is turned into a one-decimal figure, for example 0.85 becomes 85,
                // then 8.5, then "8.5折". The double cast keeps the decimal, since integer division
                // by 10 would give 8. A discount is no sum of money, so the ¥ sign is hidden.
                holder.tvRmb.setVisibility(View.INVISIBLE);
                holder.tvCouponMoney.setText((double)Math.round(c_discount * 100)/10+"折");
                holder.tvCouponFullMoney.setVisibility(View.INVISIBLE);
            }
            holder.spv.setVisibility(View.VISIBLE);
            // A c_num of 0 hides the progress view. Any other value shows it with a total of 100
            // and a current count of 10.
            if (c_num == 0) {
                holder.spv.setVisibility(View.INVISIBLE);
            }else {
                holder.spv.setTotalAndCurrentCount(100, 10, "已抢10个");
                holder.spv.setVisibility(View.VISIBLE);
            }
            // A fresh listener replaces the old one on every bind, so a recycled button claims the
            // coupon of its current position. The values it uses are the locals captured from this
            // call.
            holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String lost_time="";

                    // Type 1 uses the fixed c_term_time. Otherwise the expiry is the end of the
                    // day c_time2 days from now, formatted yyyy-MM-dd and followed by 23:59:59.
                    // For example, c_time2 7 gives the date a week ahead. The L suffix makes the
                    // day product a long, so large c_time2 values cannot overflow int.
                    if (c_term_type == 1) {
                        lost_time = c_term_time;
                    } else {
                        lost_time = StringUtil.getTimeWithTimeMillis("yyyy-MM-dd", System.currentTimeMillis() + c_time2 * 86400000L) + " 23:59:59";
                    }

                    getCoupon(c_code,lost_time);
                }
            });
            return view;
        }

        /**
         * Puts two pill badges in front of str. The text becomes four spaces plus str, with type1
         * drawn over index 0 and type2 over index 2, so indexes 1 and 3 stay as gaps. Each badge's
         * width grows with its label length; for example, three characters at text size 40 give
         * 132 pixels. Its height equals the line height, and its font is 60 percent of that.
         */
        void setNameText(String type1, String type2, TextView tv, String str) {
            int height = tv.getLineHeight();
            int textSize = (int) tv.getTextSize();
            Drawable drawable1 = TextDrawable.builder()
                    .beginConfig()
                    .width((int) (type1.length() * textSize * 1.1))
                    .height(height)
                    .textColor(Color.parseColor("#ffffff"))
                    .fontSize((int) (height * 0.6))
                    .endConfig()
                    .buildRoundRect(type1, Color.parseColor("#63B3FF"), 1000);
            // ImageSpan takes its size from the drawable's bounds, so without this the badge would
            // occupy no width.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());


            Drawable drawable2 = TextDrawable.builder()
                    .beginConfig()
                    .width((int) (type2.length() * textSize * 1.1))
                    .height(height)
                    .textColor(Color.parseColor("#ffffff"))
                    .fontSize((int) (height * 0.6))
                    .endConfig()
                    .buildRoundRect(type2, Color.parseColor("#63B3FF"), 1000);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            // The four leading spaces are only placeholders; the badges replace the characters at
            // indexes 0 and 2.
            SpannableString spannableString = new SpannableString("    " + str);
            if (drawable1 != null) {
                ImageSpan span = new ImageSpan(drawable1);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan("", 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (drawable2 != null) {
                ImageSpan span = new ImageSpan(drawable2);
                spannableString.setSpan(span, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan("", 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv.setText(spannableString);
        }

        /**
         * Holds one row's views. The constructor binds them from the inflated row, so the fields
         * are ready as soon as it returns.
         */
        class Holder {
            @BindView(R.id.im_tag)
            ImageView imTag;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_explanation)
            TextView tvExplanation;
            @BindView(R.id.tv_rmb)
            TextView tvRmb;
            @BindView(R.id.tv_coupon_money)
            TextView tvCouponMoney;
            @BindView(R.id.tv_coupon_full_money)
            TextView tvCouponFullMoney;
            @BindView(R.id.spv)
            SaleProgressView spv;
            @BindView(R.id.tv_btn)
            TextView tvBtn;
            @BindView(R.id.ll_coupon_bg)
            LinearLayout llCouponBg;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Only flag 1 replaces the adapter; any other flag leaves the current list as it is, and
     * errors are only logged.
     */
    void getCouponList() {
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "coupon_list");
        PostUtil.doAESPostWithMapBack(URLs.COUPON, map, new PostUtil.Callback<Map<String, Object>>() {
            @Override
            public void onComplete() {
                refreshLayout.finishRefresh(true);
                loadStop();
            }

            @Override
            public void onError(Exception e) {
                Log.e("ERR", e.toString());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                int flag = MapUtil.getInt(map, "flag");
                if (flag == 1) {
                    Map<String, Object> data = MapUtil.getMap(map, "data");
                    List<Map<String, Object>> list = MapUtil.getList(data, "list");
                    // A new adapter is built on each successful reply rather than updating the
                    // list inside an existing one.
                    CouponAdapter adapter = new CouponAdapter(list, getMContext());
                    lv.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * The member code comes from the user info saved on the device. After a claim the list is not
     * reloaded, and no message is shown unless the flag is 1.
     */
    void getCoupon(String c_code,String lost_time) {
        if (!isNetWorkOk()) return;
        loadStart();
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "coupon_grab");
        map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(getMContext()), "mem_code"));
        map.put("c_code", c_code);
        map.put("g_lost_time", lost_time);
        PostUtil.doAESPostWithMapBack(URLs.COUPON, map, new PostUtil.Callback<Map<String, Object>>() {
            @Override
            public void onComplete() {
                refreshLayout.finishRefresh(true);
                loadStop();
            }

            @Override
            public void onError(Exception e) {
                Log.e("ERR", e.toString());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                int flag = MapUtil.getInt(map, "flag");
                if (flag == 1) {
                    MyToast.show(getMContext(),"领取成功");
                }
            }
        });
    }
}
