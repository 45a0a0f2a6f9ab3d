// Stand-in for the unpublished com.zhao.tool view library: ViewGroup wrapping children into rows.
package com.zhao.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) { super(context); }
    public FlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    // Rows of at most innerWidth; returns {width, height}.
    private int[] flow(int innerWidth, boolean doLayout) {
        int x = 0, y = 0, lineH = 0, maxW = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > innerWidth) {
                x = 0;
                y += lineH;
                lineH = 0;
            }
            int l = getPaddingLeft() + x + lp.leftMargin, t = getPaddingTop() + y + lp.topMargin;
            if (doLayout) c.layout(l, t, l + c.getMeasuredWidth(), t + c.getMeasuredHeight());
            x += w;
            lineH = Math.max(lineH, h);
            maxW = Math.max(maxW, x);
        }
        return new int[]{maxW, y + lineH};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pw = getPaddingLeft() + getPaddingRight(), ph = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int inner = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - pw;
        int[] size = flow(inner, false);
        setMeasuredDimension(resolveSize(size[0] + pw, widthMeasureSpec), resolveSize(size[1] + ph, heightMeasureSpec));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) { flow(r - l - getPaddingLeft() - getPaddingRight(), true); }

    @Override protected boolean checkLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams; }
    @Override protected LayoutParams generateDefaultLayoutParams() { return new MarginLayoutParams(-2, -2); }
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }

    @Override protected LayoutParams generateLayoutParams(LayoutParams p) { return new MarginLayoutParams(p); }
}
