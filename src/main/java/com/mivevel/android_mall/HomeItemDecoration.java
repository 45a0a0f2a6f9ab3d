package com.mivevel.android_mall;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the home grid: edge on the outer sides, top above each item, middle between two items
 * of one row.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge, top, middle;

    public HomeItemDecoration(int edge, int top, int middle) {
        this.edge = edge;
        this.top = top;
        this.middle = middle;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        outRect.top = top;
        outRect.left = lp.getSpanIndex() == 0 ? edge : middle / 2;
        outRect.right = lp.getSpanIndex() + lp.getSpanSize() == spanCount ? edge : middle / 2;
    }
}
