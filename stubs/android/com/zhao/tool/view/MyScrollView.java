// Stand-in for the unpublished com.zhao.tool view library: ScrollView that reports scrolling.
package com.zhao.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener listener;

    public MyScrollView(Context context) { super(context); }
    public MyScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setScrollViewListener(ScrollViewListener l) { listener = l; }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) listener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
