/*
 * Screen for re-applying a verification: it shows the store, activity name and current time, a
 * list of goods rows the user can add to and drag or swipe, and one evidence photo taken by camera
 * or picked from the gallery. iniFragment asks the presenter for data, and the presenter fills the
 * screen through setGoodsListBeans (the goods that can be chosen), setList (the verification's
 * goods rows), setStoreName and setTv_act_name. A captured or picked photo goes from takeSuccess
 * to the presenter's upload, and setImag shows the resulting URL and keeps it for the full-screen
 * preview. The commit button sends the current rows to the presenter.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.jph.takephoto.model.TResult;
import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ReAppVerAdapter;
import io.talredex.cloudstore.base.PhotoActivity;
import io.talredex.cloudstore.cmbinterface.CmbItemCallBack;
import io.talredex.cloudstore.presenter.ReapplyVeriPresenter;
import io.talredex.cloudstore.utils.DateUtils;
import io.talredex.cloudstore.utils.ListUtil;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ad.ActivityGoodsList;
import io.talredex.data.entity.ad.VerificationDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(ReapplyVeriPresenter.class)
public class ReapplyVeriActivity extends PhotoActivity<ReapplyVeriPresenter> {

    @ViewInject(R.id.img_swi)
    ImageWatcher imageSwitcher;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.img)
    ImageView img;
    @ViewInject(R.id.iiv)
    IconicsImageView iiv;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.tv_store_name)
    TextView tv_store_name;
    @ViewInject(R.id.tv_act_name)
    TextView tv_act_name;
    private ReAppVerAdapter reAppVerAdapter;

    /**
     * Maps preview position 0 to the thumbnail so ImageWatcher.show can open the preview from that
     * view.
     */
    private SparseArray<ImageView> mapping = new SparseArray<>();
    /**
     * Holds at most one URI, because setImag clears it before adding.
     */
    private List<Uri> img_url = new ArrayList<>();
    private List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    private List<VerificationDetail.DataBean.GoodsListBean> list = new ArrayList<>();
    /**
     * Checked before a camera capture and before a gallery pick.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader hands the preview a copy of the image already shown in the thumbnail view.
        imageSwitcher.setLoader(new ImageWatcher.Loader() {
            @Override
            public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
                Drawable d = img.getDrawable();
                if (d != null && d.getConstantState() != null)
                    d = d.getConstantState().newDrawable();
                lc.onResourceReady(d);
            }
        });
    }

    public void setTv_act_name(String actName) {
        tv_act_name.setText(actName);
    }

    @Override
    protected void iniFragment() {
        iiv.setVisibility(View.GONE);
        // Index 0 pairs the thumbnail with the single entry in img_url.
        mapping.put(0, img);
        tv_time.setText(DateUtils.getNowTime());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        rl.setNestedScrollingEnabled(false);
        reAppVerAdapter = new ReAppVerAdapter(this, list);
        // Attaching the helper to rl sends drag and swipe gestures on rows to CmbItemCallBack,
        // which is built on the adapter.
        CmbItemCallBack callback = new CmbItemCallBack(reAppVerAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rl);
        rl.setAdapter(reAppVerAdapter);
        getPresenter().getGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Every view id listed in the annotation has its clicks routed here, and the switch picks the
     * action by R.id.
     */
    @Event({2131230872, 2131230876, 2131231113, 2131231245, 2131231193, 2131230862})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add:
                // Each new row gets a fresh list filled from ListUtil.cloneTo(goodsListBeans), so
                // it carries the choosable goods.
                List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> goods = new ArrayList<>();
                goods.addAll(ListUtil.cloneTo(goodsListBeans));
                if (list.size() == 0) {
                    if (reAppVerAdapter != null)
                        reAppVerAdapter.addData(goods);
                } else if (TextUtils.isEmpty(list.get(list.size() - 1).getGoods_id()) || list.get(list.size() - 1).getQuantity() == 0) {
                    showToast("请先完善活动商品信息");
                    return;
                } else {
                    reAppVerAdapter.addData(goods);
                }
                break;
            case R.id.img:
                // The preview opens only after setImag has stored a URL; until then a tap does
                // nothing.
                if (img_url.size() > 0)
                    imageSwitcher.show(img, mapping, img_url);
                else {
                    return;
                }
                break;
            case R.id.btn_commit:
                getPresenter().applyExs(list);
                break;
            case R.id.btn_take:
                // The camera path only checks the permissions and shows a toast; the request
                // dialog is shown only from the gallery path in getPermission.
                if (!EasyPermissions.hasPermissions(this, perms)) {
                    showToast("请先设置权限");
                    return;
                }
                // The photo file is placed under external storage with a name from
                // QiniuUploadManager.getImgKey(), and missing parent folders are created so the
                // capture can write it.
                File file = new File(Environment.getExternalStorageDirectory(), QiniuUploadManager.getImgKey());
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
                break;
            case R.id.btn_photo:
                getPermission();
                break;
        }

    }

    public void setImag(String url) {
        img_url.clear();
        img_url.add(Uri.parse(url));
        GlideImgLoader.loadStateImageView(this, url, img);
    }

    /**
     * After the user grants request 100, the same code used at requestPermissions, EasyPermissions
     * calls this again and the gallery opens.
     */
    @AfterPermissionGranted(100)
    private void getPermission() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            getTakePhoto().onPickFromGallery();
        } else {
            EasyPermissions.requestPermissions(this, "相机,内存读写", 100, perms);
        }
    }

    public void setGoodsListBeans(List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> list) {
        goodsListBeans.clear();
        goodsListBeans.addAll(list);
    }


    /**
     * For each incoming row, the first goods entry with the same goods id is marked checked, and
     * the row is given goodsListBeans itself, so all rows share one choice list. Example: rows
     * with goods ids A and B mark both entries and point to the same list. setGoodsListBeans must
     * run first, or nothing is marked.
     */
    public void setList(List<VerificationDetail.DataBean.GoodsListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < goodsListBeans.size(); j++) {
                if (list.get(i).getGoods_id().equals(goodsListBeans.get(j).getGoods_id())) {
                    goodsListBeans.get(j).setCheck(true);
                    break;
                }
            }
            this.list.get(i).setList(goodsListBeans);
        }
        reAppVerAdapter.notifyDataSetChanged();
    }


    public void setStoreName(String name) {
        tv_store_name.setText(name);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original local path of the captured or picked image is handed to the presenter for
        // upload.
        getPresenter().upLoadImage(result.getImage().getOriginalPath());
    }

    @Override
    public void onBackPressed() {
        // While the full-screen preview is open, back closes the preview instead of the activity.
        if (imageSwitcher.handleBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_ver;
    }
}
