// Stand-in for SmartRefreshLayout 1.x (not served): pull-to-refresh via androidx SwipeRefreshLayout, no load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // Fully qualified: the bare name means the inherited SwipeRefreshLayout one.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no listener set, a pull ends by itself after 3 s.
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
            else postDelayed(this::finishRefresh, 3000);
        });
    }

    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener l) { refreshListener = l; return this; }
    public SmartRefreshLayout setEnableRefresh(boolean enabled) { setEnabled(enabled); return this; }
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }

    @Override public SmartRefreshLayout finishRefresh() { setRefreshing(false); return this; }
    @Override public SmartRefreshLayout finishRefresh(boolean success) { return finishRefresh(); }
    @Override public SmartRefreshLayout finishLoadMore(boolean success) { return this; }
}
