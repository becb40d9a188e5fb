/*
 * Lists the user's live broadcasts, or the previews when the presenter reports a non-empty status,
 * with pull-to-refresh and time-keyed paging. open_time drives paging: 0 means start over, and
 * each page delivered to setList carries the open_time to request next. Row actions do one of four
 * things: delete after a confirmation dialog, open the detail screen, start pushing a stream, or
 * fetch a share poster. The poster image is saved once storage permissions are held. EventBus,
 * registered from onCreate to onDestroy, reports when saving starts and ends, so the screen can
 * show a progress dialog and then a success dialog.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ItemLiveAdapter;
import io.talredex.cloudstore.adapter.LiveAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.MyLive;
import io.talredex.cloudstore.entity.SaveBitMapsShowLoading;
import io.talredex.cloudstore.presenter.MyLiveListPresenter;
import io.talredex.cloudstore.utils.BitMapUtils;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.cloudstore.widget.dialog.LiveDialog;
import io.talredex.cloudstore.widget.dialog.SaveImgSuccessDialog;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播列表
 */
@RequiresPresenter(MyLiveListPresenter.class)
public class MyLiveListActivity extends NormalBaseActivity<MyLiveListPresenter> implements OnRefreshLoadMoreListener {

    //分页查询的起点时间，为 0 时表示重新加载
    private long open_time = 0;
    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.state_layout)
    StateLayout state_layout;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    private LiveAdapter adapter;
    private List<MyLive> list = new ArrayList<>();
    private BitMapUtils bitMapUtils;
    private String sharePoster;

    /**
     * The title depends only on whether the presenter's status is null or empty; any other value
     * selects the preview title.
     */
    public void setTv_title() {
        if (TextUtils.isEmpty(getPresenter().getStatus())) {
            tv_title.setText("我的直播");
        } else
            tv_title.setText("我的预告");
    }

    @Override
    protected void iniFragment() {
        setTv_title();
        // Load-more stays off until setList learns from the reply that a next page exists.
        smart_layout.setEnableLoadMore(false);
        smart_layout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(linearLayoutManager);
        adapter = new LiveAdapter(this, list);
        adapter.setOnClickListener(new ItemLiveAdapter.OnClickListener() {
            @Override
            public void delLive(String video_id) {
                showConfirmDialog(video_id);
            }

            @Override
            public void look(String video_id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", video_id);
                openActivity(LiveDetailActivity.class, bundle);
            }

            @Override
            public void share(String video_id) {
                showSharePosterDialog(video_id);
            }

            @Override
            public void play(String videoId) {
                Bundle bundle = new Bundle();
                bundle.putString("video_id", videoId);
                openActivity(LivePushActivity.class, bundle);
            }
        });
        rl.setAdapter(adapter);
        // First load with open_time still 0, which setList treats as a fresh list.
        getPresenter().getList(open_time);
    }


    /**
     * The dialog hands back a poster string, which is stored in sharePoster before the permission
     * check. This is needed because saveImg reads the field, and after a grant EasyPermissions
     * re-invokes getPermissions with no arguments.
     */
    private void showSharePosterDialog(String video_id) {
        LiveDialog liveDialog = new LiveDialog();
        liveDialog.setVideo_id(video_id);
        liveDialog.setCallBack(new LiveDialog.CallBack() {

            @Override
            public void callback(String sharePoster) {
                MyLiveListActivity.this.sharePoster = sharePoster;
                getPermissions();
            }
        });
        liveDialog.show(getSupportFragmentManager(), "poster");
    }

    /**
     * Both storage permissions are checked and requested together.
     */
    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 获取内存读取权限
     */
    @AfterPermissionGranted(102)
    private void getPermissions() {
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Runs at once when both permissions are already held. Otherwise the request uses code
            // 102, and the matching @AfterPermissionGranted(102) lets EasyPermissions call this
            // method again after a grant, reaching this branch.
            saveImg();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "该功能需要内存读取权限，是否打开？", 102, perms);
        }
    }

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
     * An isShow value of true opens the progress dialog. false closes it and always shows the
     * saved-image dialog, so a false event is treated as a finished save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoading(SaveBitMapsShowLoading event) {
        if (event == null) {
            return;
        }
        if (event.isShow()) {
            showProgressDialog();
        } else {
            closeProgressDialog();
            SaveImgSuccessDialog dialog = new SaveImgSuccessDialog();
            dialog.show(getSupportFragmentManager(), "saveImgSuc");
        }
    }

    /**
     * Does nothing until a poster has been received. BitMapUtils is created on first use and then
     * reused.
     */
    private void saveImg() {
        if (TextUtils.isEmpty(sharePoster)) {
            return;
        }
        if (bitMapUtils == null) {
            bitMapUtils = new BitMapUtils(this);
        }
        bitMapUtils.saveImg(sharePoster);
    }

    /**
     * The stored open_time is read before it is overwritten. If it is 0, this is a first page: the
     * state layout is chosen from the page size and old items are cleared, and otherwise the items
     * are appended. For example, after a refresh, setList(true, 500, ten items) leaves ten items
     * with load-more on. onLoadMore then asks for 500, and setList(false, 320, five items) appends
     * to fifteen and turns load-more off.
     */
    public void setList(boolean hasNextPage, long open_time, List<MyLive> list) {
        smart_layout.setEnableLoadMore(hasNextPage);
        if (this.open_time == 0) {
            if (list == null || list.size() == 0) {
                state_layout.showEmptyView("暂无记录", R.mipmap.empty_img);
            } else {
                state_layout.showContentView();
            }
            this.list.clear();
        }
        this.open_time = open_time;
        if (list != null) {
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_livelist;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // finishLoadMore(400) ends the footer animation after 400 ms instead of waiting for the
        // reply. The request then continues from the stored open_time.
        smart_layout.finishLoadMore(400);
        getPresenter().getList(open_time);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        smart_layout.finishRefresh(400);
        // Resetting to 0 before the request makes setList clear the old items when the reply
        // arrives.
        open_time = 0;
        getPresenter().getList(open_time);
    }

    /**
     * Only a confirmed dialog sends the delete request; the list itself is not changed here.
     */
    private void showConfirmDialog(String video_id) {
        DialogUtils.showConfrimDialog(MyLiveListActivity.this, "提示", "确认要删除该视频记录吗？", new DialogUtils.ConfirmCallBack() {
            @Override
            public void callBack(boolean isOk) {
                if (isOk) {
                    getPresenter().delLive(video_id);
                }
            }
        }, "", "");
    }

    /**
     * 重置并刷新列表
     */
    public void onRefresh() {
        // Public no-argument version of the pull-to-refresh path, doing the same reset and reload
        // for callers outside the refresh widget.
        smart_layout.finishRefresh(400);
        open_time = 0;
        getPresenter().getList(open_time);
    }
}
