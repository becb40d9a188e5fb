/*
 * Base activity whose onCreate runs these steps in order: set the subclass layout and inject its
 * fields, tint the status bar, wire a back button, register the push intent service, let the
 * subclass set up fragments, then request storage permissions. It also keeps one loading dialog,
 * reports resume and pause to MobclickAgent, and forwards permission results to EasyPermissions.
 */
package io.talredex.cloudstore.base;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import io.talredex.base.ui.base.CmbBaseActivity;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.service.CloudStoreIntentService;
import io.talredex.cloudstore.utils.LoadingUtil;
import io.talredex.cloudstore.widget.loading.CloustoreLoadingView;
import io.talredex.mvp.bijection.Presenter;

import java.util.List;

import org.xutils.x;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class NormalBaseActivity<P extends Presenter> extends CmbBaseActivity<P>
        implements EasyPermissions.PermissionCallbacks {

    private CloustoreLoadingView cmbLoadingDialog;
    private View view;
    protected ImmersionBar mImmersionBar;
    /**
     * Storage permissions that getPermissions checks and requests under request code 102.
     */
    String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips both setContentView and injection, leaving the subclass to build
        // its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            x.view().inject(this);
        }


        setSystemBarTint();
        // If the current layout contains a view with id layout_back, that view gets a click
        // listener that finishes the activity.
        view = findViewById(R.id.layout_back);

        if (view != null) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initGetui();
        iniFragment();
        getPermissions();
    }

    /**
     * EasyPermissions calls this method again once code 102 is fully granted. By then
     * hasPermissions is true, so the second call does nothing.
     */
    @AfterPermissionGranted(102)
    private void getPermissions() {

        if (!EasyPermissions.hasPermissions(this, perms)) {

            EasyPermissions.requestPermissions(this, "该功能需要内存读取权限，是否打开？", 102,
                    perms);

        }
    }

    private void initGetui() {
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), CloudStoreIntentService.class);

    }

    protected abstract void iniFragment();

    protected abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showProgressDialog() {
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
        closeProgressDialog();
    }

    @Override
    public void showToast(final String message) {

        // Posted to the UI thread so that callers on background threads can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    protected void setSystemBarTint() {
        mImmersionBar = ImmersionBar.with(this);
        // There are three outcomes. A nonzero color resource tints the status bar. With color 0,
        // the view id from getStatusBarView is used for the status bar. With color 0 and the
        // default -1, the builder is created but init is never called, so the bar is unchanged.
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
     * Same branching as setSystemBarTint, but the passed color replaces getColorResource. For
     * example, when getColorResource returns 0, the color argument is ignored.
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
        // Hands the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and any @AfterPermissionGranted method with the matching code.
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

        // Dismisses a dialog that is still held when the activity is destroyed.
        if (cmbLoadingDialog != null) {
            cmbLoadingDialog.dismiss();
        }
    }
}
