/*
 * Base fragment that merges lifecycle calls, pager visibility hints and show/hide calls into one
 * visible state. It reports each change once through onFirstVisible, onFragmentResume and
 * onFragmentPause. onCreateView must first mark the view ready. After that, setUserVisibleHint,
 * onHiddenChanged, onResume and onPause all route through dispatchVisibleHint. It also reports
 * page start and end to MobclickAgent and owns a lazily created loading dialog.
 */
package io.talredex.cloudstore.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import io.talredex.base.ui.base.CmbBaseFragment;
import io.talredex.cloudstore.utils.LoadingUtil;
import io.talredex.cloudstore.widget.loading.CloustoreLoadingView;
import io.talredex.mvp.bijection.Presenter;

import org.xutils.x;

public abstract class LazyFragment<P extends Presenter> extends CmbBaseFragment<P> {

    private boolean isViewCreate = false; // 是否调用过初始化方法

    private boolean isCurrentVisibleState = false; // 当前是否可见

    private boolean isFirstVisible = true; // 是否第一次可见
    private View rootView;
    private CloustoreLoadingView loadingDialog;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated layout is kept across view recreation, so a later onCreateView only
        // re-injects and re-runs initView on it. Inflating with a null parent means the root's
        // layout_ params are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), null);
        }
        x.view().inject(this, rootView);
        initView(rootView);
        isViewCreate = true;
        return rootView;
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutRes();

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the concrete subclass name and are paired with the
        // call in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
        if (!isCurrentVisibleState && getUserVisibleHint()) {
            dispatchVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreateView are dropped here; onResume later picks up the
        // state through getUserVisibleHint.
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

        // Repeated calls from several sources fire the callbacks once per transition. For example,
        // onResume followed by setUserVisibleHint(true) produces a single onFragmentResume.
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
        // Any loading dialog is dismissed on every pause, whether or not the page counted as
        // visible.
        closeProgressDialog();
        if (isCurrentVisibleState && getUserVisibleHint()) {
            dispatchVisibleHint(false);
        }
    }

    @Override
    public void showProgressDialog() {
        // Pages with a false user-visible hint never show the dialog, so an off-screen pager page
        // cannot raise one. The dialog is created once per fragment and reused.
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
        // Resets the state so a recreated view starts not visible and needs a fresh visible
        // transition before its callbacks fire.
        isFirstVisible = false;
        isViewCreate = false;
        isCurrentVisibleState = false;
    }
}
