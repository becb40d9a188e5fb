/*
 * A bottom dialog that offers to take a photo or pick one from the gallery. Each choice calls the
 * TakePhoto or Photo callback given to the constructor, and any tap, cancel included, closes the
 * dialog.
 */
package io.talredex.cloudstore.widget.dialog;

import android.view.View;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 选择图片类型对话框
 */
public class ChooseImgTypeDialog extends BaseBottomDialog {
    private TakePhoto takePhoto;
    private Photo photo;

    /**
     * Both callbacks are called with no null check, so each must be non-null if its option can be
     * tapped.
     */
    public ChooseImgTypeDialog(TakePhoto takePhoto, Photo photo) {
        this.takePhoto = takePhoto;
        this.photo = photo;
    }

    @Override
    public void bindView(View v) {
        x.view().inject(this, v);
    }

    @Event({R.id.tv_take_photo, R.id.tv_photo, R.id.tv_cancel})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                // 拍照
                takePhoto.takePhoto();
                break;
            case R.id.tv_photo:
                // 从相册选取
                photo.photo();
                break;
        }
        // Reached for all three buttons; tv_cancel has no case of its own, so it only dismisses.
        dismiss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_img_type;
    }

    public interface TakePhoto {
        void takePhoto();
    }

    public interface Photo {
        void photo();
    }
}
