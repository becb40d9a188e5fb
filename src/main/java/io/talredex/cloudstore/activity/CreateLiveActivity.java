/*
 * Collects the fields for a new live session (title, cover image, start and end time, and selected
 * goods) and hands them to the presenter's createLive. The cover goes through a chain: the chooser
 * dialog sets the type field, getPermission opens the gallery or camera, takeSuccess passes the
 * picked file to the presenter for upload, and setImg stores the resulting URL in cover. Goods
 * come back as an EventBus event handled by setCheckGoods, so the activity registers in onCreate
 * and unregisters in onDestroy. Times are kept as "yyyy-MM-dd HH:mm" strings.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jph.takephoto.model.TResult;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.PhotoActivity;
import io.talredex.cloudstore.presenter.CreateLivePresenter;
import io.talredex.cloudstore.utils.DateUtils;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.cloudstore.widget.dialog.ChooseImgTypeDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.goods.LiveGoods;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(CreateLivePresenter.class)
public class CreateLiveActivity extends PhotoActivity<CreateLivePresenter> {

    @Override
    protected void iniFragment(){

    }

    @ViewInject(R.id.et_title)
    EditText et_title;
    @ViewInject(R.id.img)
    ImageView img;
    @ViewInject(R.id.tv_start_time)
    TextView tv_start_time;
    @ViewInject(R.id.tv_end_time)
    TextView tv_end_time;
    @ViewInject(R.id.tv_choose_goods)
    TextView tv_choose_goods;
    /**
     * URL of the uploaded cover. It stays null until setImg runs, and createLive receives whatever
     * it holds at submit time.
     */
    private String cover;
    /**
     * Empty until a time is chosen in the matching picker.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Which source the chooser picked: -1 none yet, 0 camera, 1 gallery. getPermission reads it,
     * including when EasyPermissions calls it again after a grant.
     */
    private int type = -1;
    /**
     * The current goods selection. setCheckGoods replaces it as a whole, and it is sent both to
     * LiveGoodsActivity and to createLive.
     */
    private ArrayList<LiveGoods.DataBean.GoodsListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates views. EventBus matches subscribers by event
     * type, so any posted List reaches this method. The list is copied into the field before
     * counting: three goods give a red label with the count 3, and an empty list restores the grey
     * prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCheckGoods(List<LiveGoods.DataBean.GoodsListBean> goodsList) {
        list.clear();
        list.addAll(goodsList);
        if (list.size() > 0) {
            tv_choose_goods.setText("选中" + list.size() + "件商品");
            tv_choose_goods.setTextColor(getResources().getColor(R.color.color_red_fc4d5d));
        } else {
            tv_choose_goods.setText("选择商品");
            tv_choose_goods.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @Event({R.id.layout_img, R.id.layout_start_time, R.id.layout_end_time, R.id.img, R.id.img_add,
            R.id.layout_choose_goods, R.id.btn_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
            case R.id.img_add:
            case R.id.layout_img://封面
                showImgChooseDialog();
                break;
            case R.id.layout_start_time://开始时间
                showTimePickerDialog(0);
                break;
            case R.id.layout_end_time://结束时间
                showTimePickerDialog(1);
                break;
            case R.id.layout_choose_goods://选择商品
                Bundle bundle = new Bundle();
                // An ArrayList is Serializable, so the current selection can travel in the bundle
                // to the goods screen.
                bundle.putSerializable("list", list);
                openActivity(LiveGoodsActivity.class, bundle);
                break;
            case R.id.btn_ok:
                getPresenter().createLive(String.valueOf(et_title.getText().toString()), cover, start_time, end_time, list);
                break;
        }
    }

    private void showImgChooseDialog() {
        ChooseImgTypeDialog dialog = new ChooseImgTypeDialog(new ChooseImgTypeDialog.TakePhoto() {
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
        });
        dialog.show(getSupportFragmentManager(), "chooseImg");
    }

    /**
     * The parameter type shadows the field: 0 edits start_time, and any other value edits
     * end_time. The picker opens on the stored value, or on the current time if none is stored.
     */
    private void showTimePickerDialog(int type) {
        //时间选择器
        final Calendar selectedDate = Calendar.getInstance();
        String startValue = start_time;
        String endValue = end_time;
        if (TextUtils.isEmpty(start_time)) {
            // Only the picker's initial value falls back to the current time; the stored strings
            // change only when a time is chosen.
            startValue = DateUtils.getNowTime("yyyy-MM-dd HH:mm");
        }
        if (TextUtils.isEmpty(end_time)) {
            endValue = DateUtils.getNowTime("yyyy-MM-dd HH:mm");
        }
        if (type == 0) {
            selectedDate.setTime(DateUtils.getDate(startValue, "yyyy-MM-dd HH:mm"));
        } else {
            selectedDate.setTime(DateUtils.getDate(endValue, "yyyy-MM-dd HH:mm"));
        }
        // Year, month, day, hour and minute are selectable. Seconds are hidden to match the
        // minute-precision strings.
        TimePickerView pvTime = new TimePickerBuilder(CreateLiveActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 0) {
                    start_time = getTime(date);
                    tv_start_time.setText(start_time);
                } else {
                    end_time = getTime(date);
                    tv_end_time.setText(end_time);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelColor(getResources().getColor(R.color.gray))
                .setDate(selectedDate)
                .isDialog(true)
                .build();
        // In dialog mode, the picker's container is stretched to full width and its window is
        // docked at the bottom with a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show();
    }

    /**
     * Uses the same pattern that DateUtils parses above, so a stored value can be read back when
     * the picker reopens.
     */
    private String getTime(Date date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * EasyPermissions calls this again once request code 100 is granted. That is why the chosen
     * source is kept in the type field rather than passed in.
     */
    @AfterPermissionGranted(100)
    private void getPermission() {
        if (-1 == type) return;
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (1 == type) {
                getTakePhoto().onPickFromGallery();// 相册选择
            } else {
                // The capture is written to a file under external storage named by
                // QiniuUploadManager.getImgKey(). Missing parent directories are created first so
                // the camera can write there.
                File file = new File(Environment.getExternalStorageDirectory(), QiniuUploadManager.getImgKey());
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);// 启动相机
            }
        } else {
            EasyPermissions.requestPermissions(this, "是否申请相机，内存权限?",
                    100, perms);
        }
    }

    public void setImg(String url) {
        Log.e("当前上传的图片", url);
        cover = url;
        GlideImgLoader.loadStateImageView(CreateLiveActivity.this, url, img);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original path of the taken or picked image is handed to the presenter for upload.
        // cover is set only when setImg is later called with the URL.
        getPresenter().upLoadImage(result.getImage().getOriginalPath());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_live;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }
}
