/*
 * Base fragment that wraps the subclass layout in a CmbStateLayout and switches it between
 * content, loading, empty and not-logged-in states. stateRefresh is the retry hook for the last
 * two states. Visibility is tracked the same way as in LazyFragment: hints, hidden changes, resume
 * and pause all route through dispatchVisibleHint, which fires onFirstVisible, onFragmentResume
 * and onFragmentPause once per transition. It also reports page start and end to MobclickAgent and
 * keeps a lazily created loading dialog.
 */
package io.talredex.cloudstore.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import io.talredex.base.ui.base.CmbBaseFragment;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.LoadingUtil;
import io.talredex.cloudstore.widget.loading.CloustoreLoadingView;
import io.talredex.cloudstore.widget.view.statelayout.CmbStateLayout;
import io.talredex.mvp.bijection.Presenter;

import org.xutils.x;

public abstract class StateBaseFragment<P extends Presenter> extends CmbBaseFragment<P> {

    private View rootView;
    private CloustoreLoadingView loadingDialog;
    private CmbStateLayout stateLayout;

    private View contentView;
    private View empty_view;
    private View unlogin_view;
    private boolean isViewCreate = false; // 是否调用过初始化方法

    private boolean isCurrentVisibleState = false; // 当前是否可见

    private boolean isFirstVisible = true; // 是否第一次可见

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The wrapper and state layout are built once and reused on later onCreateView calls.
        // stateLayout is assigned only here, so it stays tied to the first rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.view_base_state, null);
            stateLayout = rootView.findViewById(R.id.root);
            stateLayout.setUseAnimation(false);
        }
        // The subclass content is inflated into the state layout only once, so a recreated view
        // keeps the same content and whatever state was last shown.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(getLayoutRes(), stateLayout, false);
            stateLayout.addView(contentView);
        }

        // Injection and initView receive the wrapper, not the content view, so lookups from it
        // cover both the base layout and the subclass layout.
        x.view().inject(this, rootView);

        initView(rootView);

        isViewCreate = true;
        return rootView;
    }

    public void showContentView() {
        if (contentView != null) {
            stateLayout.setUseAnimation(false);
            stateLayout.showContentView();
        }
    }

    public void showLoadingView() {
        stateLayout.setUseAnimation(false);
        stateLayout.showLoadingView("");
    }

    public void showEmptyView() {
        showEmptyView("");
    }

    public void showEmptyView(String desc) {

        TextView tv_empty_desc = null;
        // The empty view is inflated once and reused, and tapping anywhere on it calls
        // stateRefresh.
        if (empty_view == null) {
            empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_style, stateLayout, false);
            empty_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stateRefresh();
                }
            });
        }
        tv_empty_desc = empty_view.findViewById(R.id.tv_empty_desc);
        if (tv_empty_desc != null) {
            // A null or empty desc hides the description text view. For example, showEmptyView()
            // with no argument hides it.
            if (TextUtils.isEmpty(desc)) {
                tv_empty_desc.setVisibility(View.GONE);
            } else {
                tv_empty_desc.setVisibility(View.VISIBLE);
                tv_empty_desc.setText(desc);
            }
        }

        stateLayout.setUseAnimation(false);
        stateLayout.showCustomView(empty_view);
    }

    protected abstract void initView(View rootView);

    protected abstract int getLayoutRes();

    public void showUnLoginView() {
        TextView tv_confirm = null;
        // tv_confirm is looked up only on first inflation, so the listener is attached once and
        // stays on the cached view for later calls.
        if (unlogin_view == null) {
            unlogin_view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_un_login, stateLayout, false);
            tv_confirm = unlogin_view.findViewById(R.id.tv_confirm);

        }
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stateRefresh();
                }
            });
        }
        stateLayout.setUseAnimation(false);
        stateLayout.showCustomView(unlogin_view);
    }

    /**
     * Empty hook called from the empty and not-logged-in views; subclasses override it to reload.
     */
    public void stateRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start is reported under the concrete subclass name and is paired with the page end
        // in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
        if (!isCurrentVisibleState && getUserVisibleHint()) {
            dispatchVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreateView are dropped; onResume later reads
        // getUserVisibleHint instead.
        if (!isViewCreate) {
            return;
        }
        if (isVisibleToUser && !isCurrentVisibleState) {
            dispatchVisibleHint(true);
        } else if (!isVisibleToUser && isCurrentVisibleState) {
            dispatchVisibleHint(false);
        }

    }

    private void dispatchVisibleHint(boolean visible) {

        // Ignores repeated calls so each transition fires its callbacks once.
        if (isCurrentVisibleState == visible) {
            return;
        }
        isCurrentVisibleState = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
            }
            onFragmentResume();

        } else {
            onFragmentPause();

        }
    }

    /**
     * 是否第一次可见，可见后调用
     */
    public void onFirstVisible() {


    }

    /**
     * Fragment显示
     */
    public void onFragmentResume() {

    }

    /**
     * Fragment隐藏
     */
    public void onFragmentPause() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchVisibleHint(false);
        } else {
            dispatchVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        // Any loading dialog is dismissed on every pause.
        closeProgressDialog();
        if (isCurrentVisibleState && getUserVisibleHint()) {
            dispatchVisibleHint(false);
        }
    }

    @Override
    public void showProgressDialog() {
        // Pages with a false user-visible hint never show the dialog, and the dialog is created
        // once and reused.
        if (!getUserVisibleHint())
            return;
        if (loadingDialog == null) {
            loadingDialog = LoadingUtil.create(getActivity());
        }
        loadingDialog.show();

    }

    @Override
    public void closeProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the state so the next view starts not visible and needs a fresh transition before
        // callbacks fire.
        isFirstVisible = false;
        isViewCreate = false;
        isCurrentVisibleState = false;
    }
}
