// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {
}
