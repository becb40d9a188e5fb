/*
 * Shows marketing management as three tabs, 次卡, 积分 and 促销活动, above a view pager filled by
 * MarketManagerFragmentAdapter.
 */
package io.talredex.cloudstore.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.MarketManagerFragmentAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;

import org.xutils.view.annotation.ViewInject;

/**
 * 营销管理
 */
public class MarketManagerActivity extends NormalBaseActivity {
    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketmanager;
    }

    @ViewInject(R.id.tab_layout)
    TabLayout tab_layout;
    @ViewInject(R.id.view_pager)
    ViewPager view_pager;

    private String[] tabs = {"次卡", "积分", "促销活动"};

    @Override
    protected void iniFragment() {
        setTab();
        MarketManagerFragmentAdapter pagerAdapter = new MarketManagerFragmentAdapter(getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        // setupWithViewPager removes existing tabs and recreates them from the adapter's page
        // titles. Passing true re-syncs them whenever the adapter's data changes.
        tab_layout.setupWithViewPager(view_pager, true);
        // MODE_FIXED spreads the tabs evenly across the bar instead of letting them scroll.
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void setTab() {
        for (int i = 0; i < tabs.length; i++) {
            tab_layout.addTab(tab_layout.newTab().setText(tabs[i]));
        }
    }
}
