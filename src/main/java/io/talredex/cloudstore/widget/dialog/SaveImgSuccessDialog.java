/*
 * Bottom dialog shown after an image is saved. It offers to open another app's launcher screen, or
 * to close.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class SaveImgSuccessDialog extends BaseBottomDialog {

    @Override
    public void bindView(View v) {
        x.view().inject(this, v);
    }

    @Event(value = {R.id.layout_openwx, R.id.img_close})
    private void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The dialog is dismissed after the launch attempt, whether or not the launch
            // succeeded.
            case R.id.layout_openwx:
                getWechatApi();
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }

    }

    /**
     * Builds an explicit MAIN/LAUNCHER intent for a fixed package and activity.
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task. If that app is not installed,
     * startActivity throws ActivityNotFoundException, and a short toast is shown instead.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_saveimg_success;
    }
}
