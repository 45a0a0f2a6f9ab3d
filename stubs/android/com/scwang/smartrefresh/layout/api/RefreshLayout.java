// Stand-in for SmartRefreshLayout 1.x (not served): the refresh-layout handle passed to listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(boolean success);
    RefreshLayout finishLoadMore(boolean success);
}
