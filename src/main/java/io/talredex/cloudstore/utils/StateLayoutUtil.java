/*
 * Switches a StateLayout to a loading or empty state with animation turned off. Both loading
 * methods build a green CmbViewLoading with the LineSpinFadeLoaderIndicator type and differ only
 * in size, 48 or 24 dimension units. The empty state shows a fixed prompt.
 */
package io.talredex.cloudstore.utils;

import android.content.Context;

import com.fingdo.statelayout.StateLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.view.loading.CmbViewLoading;

public class StateLayoutUtil {
    /**
     * 显示缺省的加载页面
     */
    public static void showLoading(StateLayout layout, Context context) {
        // Animation is turned off before the switch so the state change is not animated.
        layout.setUseAnimation(false);
        CmbViewLoading.Builder builder = new CmbViewLoading.Builder();
        builder.setContext(context);
        builder.setColor(context.getResources().getColor(R.color.color_green_26bb96));
        // getDimension returns pixels as a float, and the int cast truncates it.
        builder.setWith((int) context.getResources().getDimension(R.dimen.qb_px_48));
        builder.setHeight((int) context.getResources().getDimension(R.dimen.qb_px_48));
        builder.setTypeName("LineSpinFadeLoaderIndicator");
        CmbViewLoading viewLoading = builder.create();
        layout.showLoadingView(viewLoading, false);
    }

    /**
     * 显示缺省的加载页面
     */
    public static void showLoading2(StateLayout layout, Context context) {
        layout.setUseAnimation(false);
        CmbViewLoading.Builder builder = new CmbViewLoading.Builder();
        builder.setContext(context);
        builder.setColor(context.getResources().getColor(R.color.color_green_26bb96));
        builder.setWith((int) context.getResources().getDimension(R.dimen.qb_px_24));
        builder.setHeight((int) context.getResources().getDimension(R.dimen.qb_px_24));
        builder.setTypeName("LineSpinFadeLoaderIndicator");
        CmbViewLoading viewLoading = builder.create();
        layout.showLoadingView(viewLoading, false);
    }

    public static void shoEmptyView(StateLayout layout, Context context){
        layout.setUseAnimation(false);
        // The prompt text asks the user to search for products first.
        layout.showEmptyView("请先搜索商品");
    }

}
