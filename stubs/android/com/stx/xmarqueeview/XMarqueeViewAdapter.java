// Stand-in for com.stx:xmarqueeview (not served): adapter that makes the flipping item views.
package com.stx.xmarqueeview;

import android.view.View;
import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;

    public XMarqueeViewAdapter(List<T> datas) { mDatas = datas; }
    public int getItemCount() { return mDatas == null ? 0 : mDatas.size(); }
    public abstract View onCreateView(XMarqueeView parent);
    public abstract void onBindView(View parentView, View view, int position);
}
