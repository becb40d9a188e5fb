/*
 * Lets the user pick a license image from the camera or the gallery, then submits its local path
 * through the presenter. showDialog opens ChooseImgTypeDialog, and each choice sets type and calls
 * getPermission. If camera and storage permissions are held, getPermission starts a gallery pick
 * or a capture into a file under external storage. Otherwise it requests the permissions under
 * code 100, and the method runs again after they are granted. takeSuccess stores the image path in
 * result, previews it with Glide and hides the prompts; cancel or failure shows them again. Commit
 * does nothing until result holds a path.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.model.TResult;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.PhotoActivity;
import io.talredex.cloudstore.presenter.UpdateLicensePresenter;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.cloudstore.widget.dialog.ChooseImgTypeDialog;
import io.talredex.cloudstore.widget.imgloader.GlideApp;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.File;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(UpdateLicensePresenter.class)
public class UpdateLicenseActivity extends PhotoActivity<UpdateLicensePresenter> {

    @ViewInject(R.id.img)
    ImageView imageView;
    @ViewInject(R.id.img_choose)
    ImageView img_choose;
    @ViewInject(R.id.tv_ts)
    TextView tv_ts;

    /**
     * All three permissions are checked and requested together; both sources need the full set.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 0: camera, 1: gallery, -1: none
    private int type = 0;
    /**
     * Local path of the last successfully picked image; stays null until takeSuccess runs.
     */
    private String result;

    /**
     * EasyPermissions calls this method again once request code 100 is granted, and it then reads
     * the type set before the request.
     */
    @AfterPermissionGranted(100)
    private void getPermission() {

        if (-1 == type) {
            return;
        }

        if (EasyPermissions.hasPermissions(this, perms)) {
            if (1 == type) {
                //从相册选取图片
                getTakePhoto().onPickFromGallery();
            } else {
                //相机拍照
                File file = new File(Environment.getExternalStorageDirectory(), QiniuUploadManager.getImgKey());
                // The capture target is named by QiniuUploadManager.getImgKey(); its parent folder
                // is created if missing before the file's Uri is handed to onPickFromCapture.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
            }
        } else {
            EasyPermissions.requestPermissions(this, "是否申请相机，内存权限?", 100, perms);
        }
    }

    /**
     * true hides the choose icon and the hint text, false shows both. Example: takeCancel passes
     * false, so the prompts reappear for another try.
     */
    public void uploadSuccess(boolean flag) {
        img_choose.setVisibility(flag ? View.GONE : View.VISIBLE);
        tv_ts.setVisibility(!flag ? View.VISIBLE : View.GONE);
    }

    @Event({R.id.img, R.id.btn_commit,R.id.tv_ts,R.id.img_choose})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img:
            case R.id.img_choose:
                showDialog();
                break;
            case R.id.btn_commit:
                // Tapping commit before any image is picked does nothing.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                getPresenter().updateLicense(result);
                break;
            case R.id.tv_ts:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        new ChooseImgTypeDialog(new ChooseImgTypeDialog.TakePhoto() {

            @Override
            public void takePhoto() {
                type = 0;
                getPermission();
            }
        }, new ChooseImgTypeDialog.Photo() {
            @Override
            public void photo() {
                type = 1;
                getPermission();
            }
        }).show(getSupportFragmentManager(), "chooseImg");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original path is the value later passed to updateLicense on commit.
        this.result = result.getImage().getOriginalPath();
        File file = new File(result.getImage().getOriginalPath());
        // Previews the local file, with a placeholder while loading and an error picture if
        // loading fails.
        GlideApp.with(this)
                .load(Uri.fromFile(file))
                .apply(new RequestOptions().placeholder(R.mipmap.loading_desc).error(R.mipmap.error_picture))
                .dontAnimate().into(imageView);
        uploadSuccess(true);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Cancel and failure only restore the prompts and leave result unchanged, so an earlier
        // successful pick can still be committed.
        uploadSuccess(false);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        uploadSuccess(false);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_updatelicense;
    }

    @Override
    protected int getColorResource()
    {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {

    }
}
