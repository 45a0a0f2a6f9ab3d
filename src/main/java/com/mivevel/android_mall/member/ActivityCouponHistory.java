/*
 * Shows the user's past coupons, with two tabs, tv_1 and tv_2, that restyle themselves and change
 * the stamp drawn on each row. init fills the list with three empty maps, so every row shows the
 * same fixed name text and badge rather than server data. The adapter's getView reads the
 * activity's type field, so type must be set before changeType calls notifyDataSetChanged;
 * onViewClicked sets it first.
 */
package com.mivevel.android_mall.member;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhao.tool.view.TextDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券历史记录
 */
public class ActivityCouponHistory extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv)
    ListView lv;
    CouponAdapter adapter;
    /**
     * Selected tab: 1 for tv_1, 2 for tv_2. getView reads it to pick each row's stamp.
     */
    int type = 1;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_coupon_history;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(new HashMap<>());
        list.add(new HashMap<>());
        list.add(new HashMap<>());
        adapter = new CouponAdapter(list, getMContext());
        lv.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_1:
                type = 1;
                changeType(1);
                break;
            case R.id.tv_2:
                type = 2;
                changeType(2);
                break;
        }
    }

    /**
     * Resets both tabs to black, non-bold text, then marks the chosen one with colorPrimary and
     * bold. The parameter shadows the field, and the rows redraw from the field, so callers must
     * update the field before calling.
     */
    void changeType(int type) {
        tv1.setTextColor(getResources().getColor(R.color.black));
        tv2.setTextColor(getResources().getColor(R.color.black));
        tv1.getPaint().setFakeBoldText(false);
        tv2.getPaint().setFakeBoldText(false);
        TextView tv = new TextView(getMContext());
        if (type == 1) tv = tv1;
        if (type == 2) tv = tv2;
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv.getPaint().setFakeBoldText(true);
        // This redraw is what makes visible rows switch stamp to match the new type.
        adapter.notifyDataSetChanged();
    }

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
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_history, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // Badge size comes from the screen. For example, a 1080 by 1920 display gives a height
            // of 1920/38 = 50 and a text size of 1080/25 = 43. That makes a badge 154 by 50 pixels
            // with a 30-pixel font.
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels / 38;
            int textSize = width / 25;
            Drawable drawable2 = TextDrawable.builder()
                    .beginConfig()
                    .width((int) (3 * textSize * 1.2))
                    .height(height)
                    .textColor(Color.parseColor("#ffffff"))
                    .fontSize((int) (height * 0.6))
                    .endConfig()
                    .buildRoundRect("自营券", Color.parseColor("#cccccc"), 1000);
            // ImageSpan sizes the badge from these bounds; without them it would take no width.
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            // The badge replaces index 0, and index 1 stays as a space between it and the text.
            SpannableString spannableString = new SpannableString("  仅可购买示例商品使用");
            if (drawable2 != null) {
                ImageSpan span = new ImageSpan(drawable2);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan("", 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.tvName.setText(spannableString);
            // The stamp is set on every bind, so a recycled row never keeps the stamp from the
            // other tab.
            if (type == 1) holder.imTag.setImageResource(R.drawable.coupon_used);
            if (type == 2) holder.imTag.setImageResource(R.drawable.coupon_out_date);
            return view;
        }

        /**
         * Binds one row's views in its constructor. Only tvName and imTag are written by getView;
         * the other fields keep whatever the layout defines.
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
            @BindView(R.id.tv_coupon_money)
            TextView tvCouponMoney;
            @BindView(R.id.tv_coupon_full_money)
            TextView tvCouponFullMoney;
            @BindView(R.id.tv_btn)
            TextView tvBtn;
            @BindView(R.id.ll_coupon_bg)
            LinearLayout llCouponBg;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
