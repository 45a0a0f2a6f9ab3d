// Stand-in for com.stx:xmarqueeview (not served): ViewFlipper paging through adapter items, 1 or 2 a page.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.*;

public class XMarqueeView extends ViewFlipper {
    private boolean singleLine;

    public XMarqueeView(Context context) { this(context, null); }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    @Override
    public void showNext() {
        if (getChildCount() > 0) super.showNext();
    }

    public void setSingleLine(boolean singleLine) { this.singleLine = singleLine; }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        removeAllViews();
        int n = adapter.getItemCount(), per = singleLine ? 1 : 2;
        for (int i = 0; i < n; i += per) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            for (int j = i; j < Math.min(i + per, n); j++) {
                View v = adapter.onCreateView(this);
                page.addView(v);
                adapter.onBindView(page, v, j);
            }
            addView(page);
        }
    }
}
