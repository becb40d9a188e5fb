// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /**
     * Called when a pull-up at the end of the content starts a load-more; finishLoadMore ends it.
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
