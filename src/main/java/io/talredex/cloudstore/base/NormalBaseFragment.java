/*
 * Base fragment for plain pages: onCreateView inflates the subclass layout (setLayoutId), then
 * calls initFragmentView, which injects the views and events, and then initData. It reports page
 * start and end to MobclickAgent and keeps a lazily created loading dialog, as the other base
 * fragments do.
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

public abstract class NormalBaseFragment<P extends Presenter> extends CmbBaseFragment<P> {

    private View rootView;
    private CloustoreLoadingView loadingDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayoutId(), container, false);
        initFragmentView();
        initData();
        return rootView;
    }

    protected abstract int setLayoutId();

    /**
     * Injects the @ViewInject fields and @Event methods from the layout. Subclasses that override
     * it call super first and then set up their views.
     */
    protected void initFragmentView() {
        x.view().inject(this, rootView);
    }

    /**
     * Runs after initFragmentView, with the views in place.
     */
    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        closeProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        // As in LazyFragment, a page that is not the visible one in a pager shows no dialog.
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
}
