/*
 * Edits a payment voucher: the user picks a payment time, a payment type and a note, and attaches
 * photos from the camera or gallery. The activity then hands all of these to
 * UpdateVoucherPresenter. When the presenter already holds voucher info, iniFragment pre-fills the
 * form from it; otherwise the current time and the first payment type are used. Two parallel lists
 * carry the photos: imgs holds the URL strings shown by the grid and submitted, and img_url holds
 * the same entries as Uris for the full-screen ImageWatcher preview. Every add and delete must
 * touch both lists at the same index. The type field records which photo source was chosen, so
 * getPermission can resume after the permission prompt.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.jph.takephoto.model.TResult;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ChooseImgsAdapter;
import io.talredex.cloudstore.base.PhotoActivity;
import io.talredex.cloudstore.presenter.UpdateVoucherPresenter;
import io.talredex.cloudstore.utils.DateUtils;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.cloudstore.widget.dialog.ChooseImgTypeDialog;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.cloudstore.widget.dialog.PayTypeDialog;
import io.talredex.cloudstore.widget.imgloader.GlideApp;
import io.talredex.data.entity.shop.VoucherPaymentCode;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(UpdateVoucherPresenter.class)
public class UpdateVoucherActivity extends PhotoActivity<UpdateVoucherPresenter> {
    //预览图片
    private List<Uri> img_url = new ArrayList<>();
    private ChooseImgsAdapter imgsAdapter;
    /**
     * Date the time picker opens on; it starts as now, or as the stored payment time when editing.
     */
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Photo source: -1 none chosen yet, 0 camera, 1 gallery; read by getPermission, which can run
     * again after permissions are granted.
     */
    private int type = -1;
    private List<VoucherPaymentCode.DataBean.ListBean> voucherCodes = new ArrayList<>();
    private List<String> imgs = new ArrayList<>();


    @ViewInject(R.id.tv_amount)
    TextView tv_amount;
    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.et)
    EditText et;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.img_swi)
    ImageWatcher imageSwitcher;

    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used right after super.onCreate, so the injected ImageWatcher must already be set by
        // then.
        imageSwitcher.setLoader(new ImageWatcher.Loader() {
            @SuppressLint("CheckResult")
            @Override
            public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
                // Bridges Glide's target callbacks one-to-one onto the ImageWatcher callback, so
                // the preview shows Glide's placeholder, result and error drawables.
                GlideApp.with(context)
                        .load(uri).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        lc.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        lc.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        lc.onLoadStarted(placeholder);
                    }
                });
            }
        });
    }


    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_voucher;
    }

    /**
     * Replaces the type list; when editing, shows the entry whose value equals the stored
     * offline_receive_type, else the first entry.
     */
    public void setVoucherCodes(List<VoucherPaymentCode.DataBean.ListBean> list) {
        voucherCodes.clear();
        voucherCodes.addAll(list);
        // With an empty list the label and its tag are left untouched, so commit falls back to
        // payType 0.
        if (voucherCodes.size() > 0) {
            if (getPresenter().getInfo() != null) {
                // If no entry matches the stored type, nothing is set: for stored 3 and values 1
                // and 2, tv_type keeps its previous text and tag.
                for (int i = 0; i < voucherCodes.size(); i++) {
                    if (getPresenter().getInfo().getOffline_receive_type() == voucherCodes.get(i).getValue()) {
                        tv_type.setText(voucherCodes.get(i).getTitle());
                        // The tag, not the text, is what btn_commit reads as the pay type.
                        tv_type.setTag(voucherCodes.get(i).getValue());
                        return;
                    }
                }
            } else {
                tv_type.setText(voucherCodes.get(0).getTitle());
                tv_type.setTag(voucherCodes.get(0).getValue());
            }
        }
    }

    /**
     * Appends one uploaded image URL to both lists, keeping their indices aligned.
     */
    public void setImg(String url) {
        imgs.add(url);
        // imgsAdapter is created in iniFragment, so this must not run before it.
        imgsAdapter.notifyDataSetChanged();
        img_url.add(Uri.parse(url));
    }

    @Override
    protected void iniFragment() {
        selectedDate = Calendar.getInstance();

        if (getPresenter().getInfo() == null) {
            tv_time.setText(getTime(selectedDate.getTime()));
        } else {
            // The payment time is shown as the raw stored string, while selectedDate holds its
            // parsed form for the picker.
            selectedDate.setTime(DateUtils.getDate(getPresenter().getInfo().getPayment_time()));
            tv_time.setText(getPresenter().getInfo().getPayment_time());
        }
        startDate = Calendar.getInstance();
        // Calendar months are zero-based: month 0 is January, so the picker range is 1970-01-01
        // through December 31 (month 11) of DateUtils.getYear(); set keeps the current time of
        // day.
        startDate.set(1970, 0, 1);
        endDate = Calendar.getInstance();
        endDate.set(DateUtils.getYear(), 11, 31);

        // Existing images are copied into imgs before the adapter is built on that same list, with
        // a Uri made for each at the same index.
        if (getPresenter().getInfo() != null) {
            imgs.addAll(getPresenter().getInfo().getImage_list());
            for (int i = 0; i < imgs.size(); i++) {
                //转成图片地址  uri
                img_url.add(Uri.parse(imgs.get(i)));
            }
        }
        if (getPresenter().getInfo() != null) {
            et.setText(getPresenter().getInfo().getOffline_receive_tip());
        }

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        // The adapter is given imgs itself, so later add and remove calls on imgs change what it
        // shows once notified.
        imgsAdapter = new ChooseImgsAdapter(this, imgs) {
            @Override
            protected void OnLongClick(final int position) {
                showConfirmDialog(position);
            }

            @Override
            protected void OnClick(int position, ImageView view, SparseArray<ImageView> array) {
                // Opens the full-screen preview from the tapped thumbnail, using the Uri list that
                // parallels imgs.
                imageSwitcher.show(view, array, img_url);
            }
        };
        rl.setAdapter(imgsAdapter);

        getPresenter().getVoucherCodes();
    }

    /**
     * Asks before deleting the photo at position, and on confirm removes it from both lists.
     */
    private void showConfirmDialog(final int position) {
        DialogUtils.showConfrimDialog(this, "提示", "是否删除该照片？", new DialogUtils.ConfirmCallBack() {
            @Override
            public void callBack(boolean isConfirm) {
                if (isConfirm) {
                    imgs.remove(position);
                    // keep the preview list in step with the image list
                    if (position < img_url.size()) {
                        img_url.remove(position);
                    }
                    imgsAdapter.notifyItemRemoved(position);
                }
            }
        }, "", "");
    }

    @Event({R.id.btn_commit, R.id.layout_add, R.id.layout_time, R.id.layout_type})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add:
                ChooseImgTypeDialog chooseImgTypeDialog = new ChooseImgTypeDialog(new ChooseImgTypeDialog.TakePhoto() {
                    @Override
                    public void takePhoto() {
                        // Stored before the permission check, because an asynchronous grant
                        // re-enters getPermission, which must still know the source.
                        type = 0;
                        getPermission();
                    }
                }, new ChooseImgTypeDialog.Photo() {
                    @Override
                    public void photo() {
                        type = 1;
                        getPermission();
                    }
                });
                chooseImgTypeDialog.show(getSupportFragmentManager(), "chooseImg");
                break;
            case R.id.layout_time:
                // Picker shows year down to second, opens on selectedDate and is limited to
                // startDate..endDate; the choice updates both selectedDate and the label.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedDate.setTime(date);
                        tv_time.setText(getTime(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setContentTextSize(14)
                        .setTitleSize(16)
                        .setTitleText("时间选择")
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setTitleColor(getResources().getColor(R.color.color_black_3d4f87))
                        .setSubmitColor(getResources().getColor(R.color.color_green_26bb96))
                        .setCancelColor(getResources().getColor(R.color.gray))
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .setBgColor(getResources().getColor(R.color.activity_bg))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setTextColorCenter(getResources().getColor(R.color.color_green_26bb96))
                        .setTextColorOut(getResources().getColor(R.color.gray))
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
            case R.id.layout_type:
                final PayTypeDialog payTypeDialog = new PayTypeDialog();
                payTypeDialog.setList(voucherCodes);
                payTypeDialog.setOnClick(new PayTypeDialog.OnClick() {
                    @Override
                    public void callBack(int postition) {
                        tv_type.setText(voucherCodes.get(postition).getTitle());
                        tv_type.setTag(voucherCodes.get(postition).getValue());
                    }
                });
                payTypeDialog.show(getSupportFragmentManager(), "payTypeDialog");
                break;
            case R.id.btn_commit:
                // Defaults to 0 when no type tag was ever set, such as when the type list was
                // empty.
                int payType = 0;
                if (tv_type.getTag() != null) {
                    payType = (int) tv_type.getTag();
                }
                // Time is sent as the label text, which is either getTime's "yyyy-MM-dd HH:mm:ss"
                // output or the stored payment_time string.
                getPresenter().upDateVoucher(String.valueOf(tv_time.getText()), String.valueOf(payType), String.valueOf(et.getText()), imgs);
                break;
        }

    }


    /**
     * EasyPermissions calls this again after request code 100 is granted, so it runs both from the
     * dialog and after the grant.
     */
    @AfterPermissionGranted(100)
    private void getPermission() {
        // No source chosen yet, so a grant callback alone does not open the camera or gallery.
        if (-1 == type) {
            return;
        }
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (1 == type) {
                getTakePhoto().onPickFromGallery();
            } else {
                // The capture target goes under external storage, named by the upload key, and its
                // parent directory is created if missing so the camera can write the file.
                File file = new File(Environment.getExternalStorageDirectory(), QiniuUploadManager.getImgKey());
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
            }
        } else {
            EasyPermissions.requestPermissions(this, "是否申请相机，内存权限?", 100, perms);
        }

    }

    private String getTime(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        getPresenter().upLoadImage(result.getImage().getOriginalPath());
    }

    @Override
    public void onBackPressed() {
        // The preview consumes Back while it is open; only otherwise does the activity handle it.
        if (!imageSwitcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

}
