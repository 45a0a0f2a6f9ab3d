/*
 * Lets the user pick one value per spec group for a product described by intent extras, then
 * returns the matching variant's code, price, amount and chosen label to the caller. init parses
 * two JSON lists: the spec groups, each with a title and comma-separated values, and the variants,
 * each keyed by group values. selectSpec holds the current choice per group. Each chip tap updates
 * it, redraws every row through notifyDataSetChanged and calls setGoods, which recomputes price,
 * stock, label and g_code. The two result buttons finish with result code 1 or 2, and only once
 * g_code is non-empty.
 */
package com.mivevel.android_mall.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.mivevel.android_mall.R;
import com.mivevel.android_mall.base.BaseActivity;
import com.mivevel.android_mall.net.URLs;
import com.mivevel.android_mall.tools.GlideApp;
import com.zhao.tool.utils.DensityUtils;
import com.zhao.tool.utils.GsonTool;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.view.FlowLayout;
import com.zhao.tool.weigit.MyToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 商品-规格选择
 */
public class ActivitySpecSelect extends BaseActivity {


    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.lv_spec)
    ListView lvSpec;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @BindView(R.id.tv_to_buy)
    TextView tvToBuy;

    /**
     * Variant code of a full selection. It is empty until every group has a value, and the result
     * buttons refuse to finish while it is empty.
     */
    String g_code = "";
    /**
     * Price of the matched variant, set together with g_code in setGoods.
     */
    float c_price = 0;
    /**
     * Changed only by the +/- buttons; the amount returned with the result is read from the text
     * field instead. Starts at 1, as the field does.
     */
    int c_number = 1;
    /**
     * One map per spec group, read for "g_name" (the row title) and "g_property" (comma-separated
     * values). Its size fixes the number of rows and of selectSpec slots.
     */
    List<Map<String, Object>> specItemList;
    /**
     * One map per variant. Group i's value sits under key "menu"+(i+1), so the first group uses
     * menu1. The map also holds "price", "stock" and "gcode".
     */
    List<Map<String, Object>> specGoodList;
    SpecAdapter specAdapter;
    /**
     * Index i holds the chosen value of group i, or "" when none. It is pre-filled with "" so that
     * length() and equals() need no null checks.
     */
    String[] selectSpec;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_spec_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String pd_property = getIntent().getStringExtra("pd_property");
        String pd_property_set = getIntent().getStringExtra("pd_property_set");
        String pd_name = getIntent().getStringExtra("pd_name");
        String pd_photo = getIntent().getStringExtra("pd_photo");
        // Type 1 shows only the add-to-cart button, type 2 only the buy button; any other value
        // keeps both.
        int type = getIntent().getIntExtra("type", 0);
        //设置信息
        tvGoodsName.setText(pd_name);
        GlideApp.with(getMContext())
                .load(URLs.IMG + pd_photo)
                .placeholder(R.drawable.no_pic)
                .transform(new CenterCrop(), new RoundedCorners(30))
                .into(ivPic);

        specItemList = new Gson().fromJson(pd_property, GsonTool.LIST_TYPE);
        specGoodList = new Gson().fromJson(pd_property_set, GsonTool.LIST_TYPE);
        // selectSpec must be sized and filled before the adapter is set, because getView reads it
        // while drawing each row.
        selectSpec = new String[specItemList.size()];
        Arrays.fill(selectSpec, "");
        specAdapter = new SpecAdapter();
        lvSpec.setAdapter(specAdapter);

        if (type == 1) {
            tvToBuy.setVisibility(View.GONE);
            tvAddToCart.setBackgroundResource(R.drawable.bg_for_buy_red_radius100);
        } else if (type == 2) {
            tvAddToCart.setVisibility(View.GONE);
            tvToBuy.setBackgroundResource(R.drawable.bg_for_buy_main_radius100);
        }

    }

    @OnClick({R.id.view_top, R.id.iv_close, R.id.iv_reduce, R.id.iv_add, R.id.tv_add_to_cart, R.id.tv_to_buy})
    public void onViewClicked(View view) {
        // Tapping the area above the panel or the close icon finishes without setting a result.
        switch (view.getId()) {
            case R.id.view_top:
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_reduce:
                // Decrements only while above 1; the field is rewritten either way.
                if (c_number > 1) {
                    c_number--;
                }
                etAmount.setText(String.format(getString(R.string.format_int), c_number));
                break;
            case R.id.iv_add:
                // No upper bound here; stock is not checked against the amount.
                c_number++;
                etAmount.setText(String.format(getString(R.string.format_int), c_number));
                break;
            case R.id.tv_add_to_cart:
                if (TextUtils.isEmpty(g_code)) {
                    MyToast.show(getMContext(), "请选择规格");
                    return;
                }
                // Reuses the launching intent, so the caller gets its own extras back along with
                // the new ones.
                Intent intent = getIntent();
                intent.putExtra("g_code", g_code);
                intent.putExtra("c_price", c_price);
                // Parsed from the text field, so a typed amount wins over c_number; an emptied field
                // keeps c_number.
                intent.putExtra("c_number", TextUtils.isEmpty(etAmount.getText().toString().trim()) ? c_number : Integer.parseInt(etAmount.getText().toString().trim()));
                intent.putExtra("selectSpecName", tvChoose.getText().toString());
                // Result code 1 marks add-to-cart; the buy branch below uses 2.
                setResult(1, intent);
                finish();
                break;
            case R.id.tv_to_buy:
                if (TextUtils.isEmpty(g_code)) {
                    MyToast.show(getMContext(), "请选择规格");
                    return;
                }
                Intent intent2 = getIntent();
                intent2.putExtra("g_code", g_code);
                intent2.putExtra("c_price", c_price);
                intent2.putExtra("c_number", TextUtils.isEmpty(etAmount.getText().toString().trim()) ? c_number : Integer.parseInt(etAmount.getText().toString().trim()));
                intent2.putExtra("selectSpecName", tvChoose.getText().toString());
                setResult(2, intent2);
                finish();
                break;

        }
    }


    /**
     * One row per spec group, drawn by position from specItemList. getItem returns null and
     * getItemId returns 0, so nothing here can look rows up by item or id.
     */
    class SpecAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return specItemList.size();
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
            // Holder pattern: the bound views are stored in the row's tag so recycled rows skip
            // inflation and binding.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_spec, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            String specType = MapUtil.getString(specItemList.get(position), "g_name");
            holder.tvSpecType.setText(specType);
            // Splits the values on commas and drops empty pieces, e.g. "Red,,Blue" gives [Red,
            // Blue].
            List<String> specItems = Stream.of(Arrays.asList(MapUtil.getString(specItemList.get(position),
                    "g_property").split(",")))
                    .filter(s -> !TextUtils.isEmpty(s))
                    .collect(Collectors.toList());
            setSPecItems(specItems,position,holder.fl);
            return convertView;
        }

        class Holder {
            @BindView(R.id.tv_spec_type)
            TextView tvSpecType;
            @BindView(R.id.fl)
            FlowLayout fl;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Clears the layout first because recycled rows still hold the previous row's chips. It then
     * adds one TextView per value with 5dp top and 10dp right margins. An exception is logged and
     * the remaining chips are skipped.
     */
    void setSPecItems(List<String> specItems,int group,FlowLayout layout) {
            layout.removeAllViews();
        try {
            for (int i = 0; i < specItems.size(); i++) {
                TextView textView = new TextView(getMContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DensityUtils.dp2px(getMContext(),5), DensityUtils.dp2px(getMContext(),10), 0);
                textView.setLayoutParams(params);
                getTextItem(specItems.get(i),group,textView);
                layout.addView(textView);
            }
        } catch (Exception e) {
            LogError("setSPecItems:"+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Styles the chip in one of three states, checked in this order: selected (equals the group's
     * current choice), unavailable (isCanNotSelect), or normal. It then attaches the click
     * handler.
     */
    void getTextItem(String name,int group,TextView textView){

        try {
            // The click handler compares against this value as read at draw time. Every click
            // redraws all rows, so each chip is rebuilt with the current choice.
            String text_value =selectSpec[group];
            textView.setText(name);
            if (name.equals(text_value)){
                textView.setBackgroundResource(R.drawable.bg_spec_select);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }else if (isCanNotSelect(group,name)){
                textView.setBackgroundResource(R.drawable.bg_spec_can_not);
                textView.setTextColor(getResources().getColor(R.color.textColor2));
            }else {
                textView.setBackgroundResource(R.drawable.bg_spec_normal);
                textView.setTextColor(getResources().getColor(R.color.textDefault));
            }

            textView.setOnClickListener(v ->{
                // Tapping the selected chip clears its group. Tapping an unavailable chip changes
                // nothing, but the list is still redrawn and setGoods still runs.
                if(name.equals(text_value)){
                    selectSpec[group] = "";
                }else {
                    if(!isCanNotSelect(group,name)){
                        selectSpec[group] =name;
                    }
                }
                specAdapter.notifyDataSetChanged();
                setGoods();
            });

        } catch (Exception e) {
            LogError("getTextItem:"+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns true when no variant has this value for this group while also matching every other
     * group's non-empty choice. The group's own current choice is skipped, so switching values
     * within a group is judged only against the other groups. Example: groups Color and Size with
     * selectSpec ["","L"]. "Red" is unavailable unless some variant has menu1 Red and menu2 L. If
     * an exception occurs it returns false, leaving the chip selectable.
     */
    boolean isCanNotSelect(int group,String name){
        boolean value = false;
        try {
                List<Map<String,Object> > ifSelect =Stream.of(specGoodList)
                        .filter(item -> {
                                    boolean temp =false;
                                    int count_group = specItemList.size();
                                    temp = MapUtil.getString(item,"menu"+(group+1)).equals(name);
                                    if(temp){
                                        for (int i =0;i <count_group;i++ ){
                                            String text_value =selectSpec[i];
                                            if(group==i){
                                                continue;
                                            }
                                            // Empty choices impose no constraint.
                                            if(text_value.length()>0){
                                                //周存在一个不相等，就说明无库存
                                                if(!MapUtil.getString(item,"menu"+(i+1)).equals(text_value)){
                                                    temp=false;
                                                    break;
                                                }

                                            }

                                        }
                                    }

                            return temp;
                        })
                        .collect(Collectors.toList());
                // No matching variant means the value cannot be chosen.
                if(ifSelect!=null && ifSelect.size()>0){
                    value = false;
                }else{
                    value = true;
                }
        } catch (Exception e) {
            LogError("ifCanSelect"+e.toString());
            e.printStackTrace();
        }
        return value;
    }

    /**
     * If any group is still empty, shows 0 for price and stock, builds the label from the chosen
     * values, clears g_code and stops. Otherwise it takes the first variant matching every choice
     * and shows its price and stock, storing its gcode and price.
     */
    private void setGoods(){

        // The first empty slot found triggers the partial-selection branch, which handles the
        // whole label and returns.
        for (String s :selectSpec){

            if (TextUtils.isEmpty(s)){
                tvPrice.setText("0");
                tvStock.setText("0");
                StringBuilder specStr = new StringBuilder();
                // Quotes each chosen value and adds a comma whenever it is not the last index. For
                // example, Red and L give "Red","L".
                for (int i =0;i<selectSpec.length;i++){

                    if(!TextUtils.isEmpty(selectSpec[i])){
                        specStr.append("\"");
                        specStr.append(selectSpec[i]);
                        specStr.append("\"");
                        if(i+1<selectSpec.length){
                            specStr.append(",");
                        }
                    }

                }
                Log.e("TAG",specStr.toString());
                tvChoose.setText(String.format("%s", specStr.toString()));
                g_code = "";
                return;

            }

        }


        // Every slot is non-empty at this point, so a variant must equal all choices. get(0) takes
        // the first match.
        Map<String,Object> map = Stream.of(specGoodList)
                .filter(item -> {
                    boolean flag = true;
                    int count_group = specItemList.size();

                    for (int i =0;i <count_group;i++ ){
                        String text_value =selectSpec[i];
                        if(text_value.length()>0){
                            //周存在一个不相等，就说明无库存
                            if(!MapUtil.getString(item,"menu"+(i+1)).equals(text_value)){
                                flag=false;
                                break;
                            }
                        }

                    }
                    return flag;
                }).collect(Collectors.toList()).get(0);

        float price =MapUtil.getFloat(map,"price");
        int stock = MapUtil.getInt(map,"stock");
        tvPrice.setText(String.format(getString(R.string.format_float),price));
        tvStock.setText(String.format(getString(R.string.format_int),stock));
        StringBuilder specStr = new StringBuilder();
        for (int i =0;i<selectSpec.length;i++){
            if (!selectSpec[i].isEmpty()){
                specStr.append("\"");
                specStr.append(selectSpec[i]);
                specStr.append("\"");
                if(i+1<selectSpec.length){
                    specStr.append(",");
                }
                }
            }

        // g_code and c_price are updated only here, on a full match. The partial path above clears
        // g_code alone.
        g_code = MapUtil.getString(map,"gcode");
        c_price = price;
        tvChoose.setText(String.format("%s", specStr.toString()));
    }




}
