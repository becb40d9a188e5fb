/*
 * Builds a verification request for an activity. The user picks an activity (unless the presenter
 * already holds an id), adds goods rows, attaches one photo and submits. getGoodsList is requested
 * in iniFragment, and setActListBeans and setGoodsListBeans copy the activities and the goods of
 * the current activity into local lists. addGoodsList backs the row adapter and is what applyExs
 * submits. A photo picked from the gallery or taken with the camera ends in takeSuccess, which
 * passes its path to the presenter for upload; setImag shows the single stored image, and tapping
 * it opens the full-screen viewer.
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
import io.talredex.cloudstore.adapter.ActGoodsListAdapter;
import io.talredex.cloudstore.base.PhotoActivity;
import io.talredex.cloudstore.cmbinterface.CmbItemCallBack;
import io.talredex.cloudstore.presenter.ApplyVeriPresenter;
import io.talredex.cloudstore.utils.DateUtils;
import io.talredex.cloudstore.utils.ListUtil;
import io.talredex.cloudstore.utils.QiniuUploadManager;
import io.talredex.cloudstore.widget.dialog.ActListDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ad.ActivityGoodsList;
import io.talredex.data.entity.ad.VerifiedData;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(ApplyVeriPresenter.class)
public class ApplyVeriActivity extends PhotoActivity<ApplyVeriPresenter> {

    @ViewInject(R.id.tv_act_name)
    TextView tv_act_name;
    @ViewInject(R.id.tv_store_name)
    TextView tv_store_name;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.img_swi)
    ImageWatcher imageSwitcher;
    @ViewInject(R.id.img)
    ImageView img;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.iiv)
    IconicsImageView iiv;

    /**
     * Maps viewer position 0 to img, the only thumbnail. ImageWatcher pairs it with img_url, which
     * holds at most one Uri because setImag clears it first.
     */
    private SparseArray<ImageView> mapping = new SparseArray<>();
    private List<Uri> img_url = new ArrayList<>();

    /**
     * Activities offered by the header picker, filled through setActListBeans. The header does
     * nothing while this is empty.
     */
    private List<ActivityGoodsList.DataBean.ActivityListBean> activityList = new ArrayList<>();


    /**
     * Goods belonging to the selected activity. Each new row is given a list built from this one
     * by ListUtil.cloneTo.
     */
    private List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    /**
     * Rows shown in the list. It is passed to goodsListAdapter when the adapter is created and
     * later passed to applyExs on commit.
     */
    private List<VerifiedData.VerifiedGoods> addGoodsList = new ArrayList<>();

    private ActGoodsListAdapter goodsListAdapter;



    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_veri;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For every Uri the viewer asks for, hands the viewer a copy of the picture img shows.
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

    public void setTv_act_name(String act_name){
        tv_act_name.setText(act_name);
    }
    @Override
    protected void iniFragment() {
        // With no preset activity id, the picker icon shows and the header can open the activity
        // dialog. With an id, the icon is hidden and a header tap returns early.
        if (TextUtils.isEmpty(getPresenter().getAct_id())){
            iiv.setVisibility(View.VISIBLE);
        }else {
            iiv.setVisibility(View.GONE);
        }

        // Position 0 is the only image slot, matching the single entry img_url can hold.
        mapping.put(0,img);

        tv_time.setText(DateUtils.getNowTime());

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);
        rl.setNestedScrollingEnabled(false);

        // The adapter is built over addGoodsList, and the ItemTouchHelper set up next attaches
        // CmbItemCallBack's touch handling to the same adapter.
        goodsListAdapter=new ActGoodsListAdapter(this,addGoodsList);

        CmbItemCallBack cmbItemCallBack=new CmbItemCallBack(goodsListAdapter);
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(cmbItemCallBack);

        itemTouchHelper.attachToRecyclerView(rl);
        rl.setAdapter(goodsListAdapter);

        //初始化 商品列表
        getPresenter().getGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Event({R.id.btn_photo,R.id.img,R.id.layout_header,R.id.layout_add,R.id.btn_take,R.id.btn_commit})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.btn_commit:
                //提交核销
                getPresenter().applyExs(addGoodsList);
                break;
            // A row is added only if the list is empty, or if the last row has a goods id and a
            // quantity other than zero. For example, a last row with quantity 0 blocks the add and
            // shows a prompt. Each add passes a new list made from goodsListBeans by
            // ListUtil.cloneTo.
            case R.id.layout_add:
                //添加
                List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> addGoods=new ArrayList<>();
                addGoods.addAll(ListUtil.cloneTo(goodsListBeans));
                if (addGoodsList.size()==0){
                    if (goodsListAdapter!=null){
                        goodsListAdapter.addData(addGoods);
                    }
                }else {
                      if (!TextUtils.isEmpty(addGoodsList.get(addGoodsList.size()-1).getGoods_id())&&addGoodsList.get(addGoodsList.size()-1).getQuantity()!=0){
                          goodsListAdapter.addData(addGoods);
                      }else {
                          showToast("请先完善活动商品信息");
                      }
                }
                break;
            case R.id.btn_photo:
                getPermission();
                break;
            // Does nothing until a photo has been set.
            case R.id.img:
                if (img_url.size()<=0){
                    return;
                }
                imageSwitcher.show(img,mapping,img_url);
                break;
            // The camera path needs the permissions to be granted already; only btn_photo asks for
            // them. The file is named by QiniuUploadManager.getImgKey under external storage, and
            // its parent folders are created first so the capture has a place to write.
            case R.id.btn_take:
                if (!EasyPermissions.hasPermissions(this,perms)){
                    showToast("请先设置权限");
                    return;
                }
                File file = new File(Environment.getExternalStorageDirectory(), QiniuUploadManager.getImgKey());
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCapture(imageUri);
                break;
            // Choosing an activity updates the title and the presenter's id and replaces
            // goodsListBeans with that activity's goods. It then clears the current rows, since
            // they were built from the goods of the previous activity.
            case R.id.layout_header:
                if (!TextUtils.isEmpty(getPresenter().getAct_id())){
                    return;
                }
                if (activityList.size()==0){
                    return;
                }
                new ActListDialog(this,activityList){
                    @Override
                    public void check(int pos) {
                        tv_act_name.setText(activityList.get(pos).getTitle());
                        getPresenter().setAct_id(activityList.get(pos).getActivity_id());
                        goodsListBeans.clear();
                        goodsListBeans.addAll(activityList.get(pos).getGoods_list());
                        if (goodsListAdapter!=null){
                            goodsListAdapter.removeAll();
                        }
                    }
                }.show();

                break;
        }
    }

    /**
     * Keeps a single image: the list is cleared before the new Uri goes into index 0, the position
     * mapped to img.
     */
    public void setImag(String imgPath){
        img_url.clear();
        img_url.add(0,Uri.parse(imgPath));
        GlideImgLoader.loadStateImageView(this, imgPath,img);
    }

    /**
     * Checked by getPermission before opening the gallery and by btn_take before capturing.
     */
    String[] perms = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @AfterPermissionGranted(100)
    private void getPermission(){
        if (EasyPermissions.hasPermissions(this,perms)){
            // 已经申请过权限，做想做的事
            getTakePhoto().onPickFromGallery();
        }else {
            // 没有申请过权限，现在去申请
            /**
             *@param host Context对象
             *@param rationale  权限弹窗上的提示语。
             *@param requestCode 请求权限的唯一标识码
             *@param perms 一系列权限
             */
            EasyPermissions.requestPermissions(this,"相机,内存读写",100,perms);
        }
    }

    /**
     * Copies the items into the existing list without keeping the caller's list. The activity
     * picker's check callback and the add-row action both read this same instance.
     */
    public void setGoodsListBeans(List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> goodsListBeans) {
        this.goodsListBeans.clear();
        this.goodsListBeans.addAll(goodsListBeans);

    }

    /**
     * Replaces the picker's choices in place. The dialog is given this same list each time it
     * opens.
     */
    public void setActListBeans(List<ActivityGoodsList.DataBean.ActivityListBean> actListBeans) {
        this.activityList.clear();
        this.activityList.addAll(actListBeans);
    }

    public void setStoreName(String storeName){
        tv_store_name.setText(storeName);
    }


    /**
     * After the base class has handled the result, sends the original path of the photo to the
     * presenter for upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        getPresenter().upLoadImage(result.getImage().getOriginalPath());
    }

    @Override
    public void onBackPressed() {
        /**
         * imageSwitcher.handleBackPressed() 查询是否正在查看图片，如果在查看就先关闭
         */
        if (imageSwitcher.handleBackPressed()){
            //抢在super前面
        }else {
            super.onBackPressed();
        }

    }
}
