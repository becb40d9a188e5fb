/*
 * Lazy-loaded fragment bound to UserFragmentPresenter that implements the refresh and load-more
 * listeners, but its view setup and both callbacks have empty bodies.
 */
package io.talredex.cloudstore.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.base.LazyFragment;
import io.talredex.cloudstore.presenter.UserFragmentPresenter;
import io.talredex.mvp.bijection.RequiresPresenter;

@RequiresPresenter(UserFragmentPresenter.class)
public class FragmentUser extends LazyFragment<UserFragmentPresenter> implements OnRefreshListener, OnRefreshLoadMoreListener {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutRes() {
        // Returns 0 as the layout resource id, so no real layout id reaches LazyFragment.
        return 0;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
}
