/*
 * Shows the order management and stock management pages in a ViewPager with fixed tabs and opens
 * on the tab index passed in the intent.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.StoreManagerAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;

import org.xutils.view.annotation.ViewInject;

public class StoreManagerActivity extends NormalBaseActivity {
    @ViewInject(R.id.tab_layout)
    TabLayout tab_layout;
    @ViewInject(R.id.view_pager)
    ViewPager view_pager;
    /**
     * The tab titles, in the same order as the pager's pages.
     */
    private String[] tabs = {"订单管理", "库存管理"};
    /**
     * The value defaults to 0, and a bundle without "index" also gives 0.
     */
    private int index = 0;

    @Override
    protected void iniFragment() {
        getIntentData();
        setTab();
        StoreManagerAdapter storeManagerAdapter = new StoreManagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(storeManagerAdapter);
        tab_layout.setupWithViewPager(view_pager,true);
        // getTabAt returns null for an index outside the tab count, so the index passed in must be
        // a valid tab position.
        tab_layout.getTabAt(index).select();
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            index = bundle.getInt("index");
        }
    }

    private void setTab() {
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tab_layout.newTab().setText(tabs[i]);
            // Tabs are added unselected, so the selection made after setup decides the start tab.
            tab_layout.addTab(tab, false);
        }

    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manager;
    }
}
