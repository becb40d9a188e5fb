/*
 * Base activity that wraps the subclass layout in a CmbStateLayout so the screen can switch
 * between content, loading and empty states. onCreate sets the shared view_base_state layout,
 * inflates the subclass layout into the state layout and injects fields from it. It then tints the
 * status bar, wires the back button, registers the push intent service and calls iniFragment. An
 * isVisible flag, true between onResume and onPause, gates the loading dialog, and permission
 * results go to EasyPermissions.
 */
package io.talredex.cloudstore.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fingdo.statelayout.bean.EmptyItem;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import io.talredex.base.ui.base.CmbBaseActivity;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.service.CloudStoreIntentService;
import io.talredex.cloudstore.utils.LoadingUtil;
import io.talredex.cloudstore.widget.loading.CloustoreLoadingView;
import io.talredex.cloudstore.widget.view.statelayout.CmbStateLayout;
import io.talredex.mvp.bijection.Presenter;

import java.util.List;

import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class StateBaseActivity<P extends Presenter> extends CmbBaseActivity<P>
        implements EasyPermissions.PermissionCallbacks {

    private CloustoreLoadingView cmbLoadingDialog;
    private View layout_back;
    protected ImmersionBar mImmersionBar;

    private CmbStateLayout stateLayout;
    private View content_view;
    private boolean isVisible;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_base_state);
        stateLayout = findViewById(R.id.root);
        stateLayout.setUseAnimation(true);
        if (getLayoutId() != 0) {
            // Inflated with the state layout as parent but not attached, so its layout params suit
            // the state layout, and then added. Injection targets only this content view, so
            // @ViewInject fields must live in the subclass layout.
            content_view = getLayoutInflater().inflate(getLayoutId(), stateLayout, false);
            x.view().inject(this, content_view);
            stateLayout.addView(content_view);
        }
        setSystemBarTint();

        // Looked up across the whole window, so a layout_back in either the base or the subclass
        // layout finishes the activity when clicked.
        layout_back = findViewById(R.id.layout_back);

        if (layout_back != null) {

            layout_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initGetui();
        iniFragment();
    }

    private void initGetui() {
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), CloudStoreIntentService.class);

    }

    public void showContentView() {

        // With no subclass layout there is no content to show, so the call does nothing.
        if (content_view != null) {
            stateLayout.showContentView();
        }

    }

    public void showLoadingView() {
        stateLayout.showLoadingView("");
    }

    public void showEmptyView() {

        // Sets the empty image and an empty description on every call before switching to the
        // empty state.
        stateLayout.setEmptyItem(new EmptyItem(R.mipmap.empty_img, ""));
        stateLayout.showEmptyView();
    }

    protected abstract void iniFragment();

    protected abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        isVisible = true;
    }

    @Override
    public void showProgressDialog() {
        // A request made while paused is dropped, not deferred. For example, a load that finishes
        // after the user leaves shows no dialog.
        if (!isVisible)
            return;
        if (cmbLoadingDialog == null) {
            cmbLoadingDialog = LoadingUtil.create(this);
        }
        cmbLoadingDialog.show();
    }

    @Override
    public void closeProgressDialog() {

        if (cmbLoadingDialog != null) {
            cmbLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isVisible = false;
        closeProgressDialog();
    }

    @Override
    public void showToast(final String message) {
        // Shown on the calling thread, which must have a Looper, normally the UI thread.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void setSystemBarTint() {
        mImmersionBar = ImmersionBar.with(this);
        // A nonzero color resource tints the bar. Color 0 with a view id uses that view, and color
        // 0 with -1 leaves the bar unchanged because init is never called.
        if (getColorResource() == 0) {
            if (-1 == getStatusBarView()) {
                return;
            }
            //状态栏目
            mImmersionBar.statusBarView(getStatusBarView());
            mImmersionBar.init();
        } else {

            mImmersionBar.statusBarColor(getColorResource());
            mImmersionBar.init();
        }
    }

    /**
     * Uses the passed color only when getColorResource is nonzero; otherwise it falls back to the
     * status bar view or does nothing.
     */
    protected void upSystemBarTint(int color) {

        if (mImmersionBar == null) {

            mImmersionBar = ImmersionBar.with(this);
        }

        if (getColorResource() == 0) {
            if (-1 == getStatusBarView()) {
                return;
            }
            mImmersionBar.statusBarView(getStatusBarView());
            mImmersionBar.init();
        } else {


            mImmersionBar.statusBarColor(color);
            mImmersionBar.init();
        }
    }

    protected abstract int getColorResource();

    protected int getStatusBarView() {
        return -1;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted and onPermissionsDenied, which are
        // empty here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cmbLoadingDialog != null) {
            cmbLoadingDialog.dismiss();
        }
    }
}
