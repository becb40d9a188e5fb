// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * Called when a pull-down or autoRefresh starts a refresh; finishRefresh ends it.
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
