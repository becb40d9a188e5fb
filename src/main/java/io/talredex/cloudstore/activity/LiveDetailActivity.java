/*
 * Shows one live broadcast and lets the user start it, share its poster, delete the record, or
 * pick the goods offered in it. The detail request made in iniFragment is answered through
 * setView, which fills the views, starts a countdown to the open time and copies the goods into
 * list. Tapping the goods area opens LiveGoodsActivity, and the goods chosen there come back over
 * EventBus to setCheckGoods, which replaces list and hands it to the presenter. Sharing runs in
 * order: poster dialog, storage permission check, then saveImg, with loading state reported back
 * over EventBus to showLoading.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.SaveBitMapsShowLoading;
import io.talredex.cloudstore.presenter.LiveDetailPresenter;
import io.talredex.cloudstore.utils.BitMapUtils;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.cloudstore.widget.dialog.LiveDialog;
import io.talredex.cloudstore.widget.dialog.SaveImgSuccessDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.cloudstore.widget.view.countdown.CmbCountDownTimeView;
import io.talredex.data.DateUtils;
import io.talredex.data.entity.goods.LiveGoods;
import io.talredex.data.entity.live.LiveDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(LiveDetailPresenter.class)
public class LiveDetailActivity extends NormalBaseActivity<LiveDetailPresenter> {

    @ViewInject(R.id.img)
    ImageView img;
    @ViewInject(R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(R.id.tv_play)
    TextView tv_play;//开始直播
    @ViewInject(R.id.img_poster)
    ImageView img_poster;
    @ViewInject(R.id.countdown)
    CmbCountDownTimeView countdown;
    @ViewInject(R.id.tv_share)
    TextView tv_share;
    @ViewInject(R.id.layout_live_info)
    LinearLayout layout_live_info;
    @ViewInject(R.id.watch)
    TextView watch;
    @ViewInject(R.id.like)
    TextView like;
    @ViewInject(R.id.share)
    TextView share;
    @ViewInject(R.id.tv_delete)
    TextView tv_delete;
    @ViewInject(R.id.goods_num)
    TextView goods_num;
    @ViewInject(R.id.tv_start_time)
    TextView tv_start_time;
    @ViewInject(R.id.tv_end_time)
    TextView tv_end_time;
    @ViewInject(R.id.layout_goods_info)
    LinearLayout layout_goods_info;
    private String sharePoster;

    /**
     * Goods of this live; refilled in place by setView and setCheckGoods, and its size is what
     * goods_num shows.
     */
    private ArrayList<LiveGoods.DataBean.GoodsListBean> list= new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void iniFragment() {
        // Only starts the request; every view stays empty until setView receives a non-null bean.
        getPresenter().getLiveDetail();
    }

    public void setView(LiveDetail.DataBean.VideoInfoBean bean){
        // A null bean leaves all views as they were.
        if(bean==null)return;
        // Clearing first means a repeated setView replaces the goods rather than appending a
        // second copy.
        list.clear();
        // getGoods_list must not be null: addAll here and size() below would throw
        // NullPointerException.
        list.addAll(bean.getGoods_list());
        GlideImgLoader.loadStateImageView(this,bean.getPoster(),img_poster);
        GlideImgLoader.loadStateRadiuImageView(this,bean.getHost_avatar(),8,img);
        tv_desc.setText(bean.getTitle());
        tv_start_time.setText("开始时间：  "+DateUtils.getDate(bean.getOpen_time(),"yyyy-MM-dd HH:mm"));
        tv_end_time.setText("结束时间：  "+DateUtils.getDate(bean.getClose_time(),"yyyy-MM-dd HH:mm"));
        // Counts down to the open time; when it completes, the listener hides start and share and
        // makes the goods area unclickable, overriding what the lines below set.
        countdown.setEnd_time(bean.getOpen_time());
        countdown.setCountDownCompleteListener(new CmbCountDownTimeView.CountDownCompleteListener() {
            @Override
            public void onComplete() {//倒计时完成
                tv_play.setVisibility(View.GONE);
                tv_share.setVisibility(View.GONE);
                layout_goods_info.setClickable(false);
            }
        });
        countdown.start();
        // Ended lives hide share and show the watch/like/share stats block instead.
        tv_play.setVisibility(bean.isCan_start()?View.VISIBLE:View.GONE);
        tv_share.setVisibility(bean.isIf_end()?View.GONE:View.VISIBLE);
        layout_live_info.setVisibility(bean.isIf_end()?View.VISIBLE:View.GONE);
        goods_num.setText(bean.getGoods_list().size()+" 件");
        watch.setText(bean.getWatch()+"人观看");
        like.setText(bean.getLike()+"人点赞");
        share.setText(bean.getShare()+"人转发");
        // The goods list can only be opened while the live has not ended.
        if(!bean.isIf_end()){
            layout_goods_info.setClickable(true);
            layout_goods_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The list goes out under key "list" after passing through checkAll.
                    bundle.putSerializable("list",checkAll());
                    openActivity(LiveGoodsActivity.class,bundle);
                }
            });
        }else{
            layout_goods_info.setClickable(false);
        }

    }

    /**
     * Returns whatever CheckUtils.setCheckAllList gives for list with true; list itself is the
     * argument.
     */
    private ArrayList<LiveGoods.DataBean.GoodsListBean> checkAll() {
        return CheckUtils.setCheckAllList(list,true);
    }

    /**
     * xUtils binds these three views to this method; every action uses the presenter's current
     * video id.
     */
    @Event({R.id.tv_delete,R.id.tv_share,R.id.tv_play})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                showSharePosterDialog(getPresenter().getVideo_id());
                break;
            case R.id.tv_play:
                Bundle bundle = new Bundle();
                bundle.putString("video_id",getPresenter().getVideo_id());
                openActivity(LivePushActivity.class,bundle);
                break;
            case R.id.tv_delete:
                showConfirmDialog(getPresenter().getVideo_id());
                break;
        }
    }

    private void showSharePosterDialog(String liveId) {
        LiveDialog decorationDialog = new LiveDialog();
        decorationDialog.setVideo_id(liveId);
        decorationDialog.setCallBack(new LiveDialog.CallBack() {
            @Override
            public void callback(String img) {
                // Kept in a field because getPermissions may be re-run later by EasyPermissions
                // with no arguments, and saveImg then reads it from here.
                sharePoster = img;
                getPermissions();
            }
        });
        decorationDialog.show(getSupportFragmentManager(), "poster");
    }

    String[] perms={Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @AfterPermissionGranted(102)
    private void getPermissions(){
        if(EasyPermissions.hasPermissions(this,perms)){
            saveImg();// Already have permission, do the thing
        }else{
            // After the user grants, EasyPermissions calls this annotated method again, which then
            // reaches saveImg.
            EasyPermissions.requestPermissions(this, "该功能需要内存读取权限，是否打开？", 102,perms);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoading(SaveBitMapsShowLoading saveBitMapsShowLoading){
        if(saveBitMapsShowLoading==null)return;
        if(saveBitMapsShowLoading.isShow()){
            showProgressDialog();
        }else{
            closeProgressDialog();
            new SaveImgSuccessDialog().show(getSupportFragmentManager(),"saveImgSuc");
        }

    }

    private BitMapUtils bitMapUtils;
    private void saveImg() {
        // Does nothing until the poster dialog has returned a non-empty image.
        if(TextUtils.isEmpty(sharePoster)){
            return;
        }
        // Created on first save and reused afterwards.
        if(bitMapUtils==null){
            bitMapUtils = new BitMapUtils(this);
        }
        bitMapUtils.saveImg(sharePoster);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; showLoading and setCheckGoods only
        // receive events in between.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCheckGoods(List<LiveGoods.DataBean.GoodsListBean> list){
        this.list.clear();
        this.list.addAll(list);
        goods_num.setText(this.list.size() + " 件");
        getPresenter().setGoods(this.list);
    }

    private void showConfirmDialog(final String video_id) {
        // The presenter is asked to delete only when the user confirms.
        DialogUtils.showConfrimDialog(this, "提示", "确认要删除该视频记录吗？", new DialogUtils.ConfirmCallBack() {
            @Override
            public void callBack(boolean confirmed) {
                if(confirmed){
                    getPresenter().delLive(video_id);
                }
            }
        },"","");

    }

    @Override
    protected int getColorResource(){
        return R.color.color_green_26bb96;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown started in setView.
        countdown.stop();
    }
}
