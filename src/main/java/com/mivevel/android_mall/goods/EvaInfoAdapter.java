/*
 * Feeds a list of maps to an AdapterView such as a ListView, one item_eva row per map filled from
 * its nickname, content and time values.
 */
package com.mivevel.android_mall.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivevel.android_mall.R;
import com.zhao.tool.utils.MapUtil;

import java.util.List;
import java.util.Map;

/**
 * The comments of the goods page: author, text and time of each.
 */
public class EvaInfoAdapter extends BaseAdapter {
    Context mContext;
    List<Map<String, Object>> list;

    public EvaInfoAdapter(Context mContext, List<Map<String, Object>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is read live, so it must not be null, and changes to it show once
        // notifyDataSetChanged is called.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. All three texts are set on every call, so nothing from
        // the row's earlier item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_eva, parent, false);
        }
        Map<String, Object> map = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(MapUtil.getString(map, "nickname"));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(MapUtil.getString(map, "content"));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(MapUtil.getString(map, "time"));
        return convertView;
    }
}
