/*
 * Runs a scheduled live broadcast from the phone. It loads the video's details, shows the host's
 * avatar, name and audience counts, and opens the camera preview. A one-second timer then decides,
 * on the main thread, whether to show a countdown, push to the stream URL or close because the
 * broadcast has ended. The start_time, end_time, leadStart and isPushing fields are shared by the
 * tick handler, the start-now dialog and onDestroy. Side controls change beauty filters, mirroring
 * and the camera, and a share flow saves a poster after storage permission is granted.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.SaveBitMapsShowLoading;
import io.talredex.cloudstore.presenter.LivePushPresenter;
import io.talredex.cloudstore.utils.BitMapUtils;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.cloudstore.widget.dialog.LiveDialog;
import io.talredex.cloudstore.widget.dialog.SaveImgSuccessDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.DateUtils;
import io.talredex.data.entity.live.LiveDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@RequiresPresenter(LivePushPresenter.class)
public class LivePushActivity extends NormalBaseActivity<LivePushPresenter> implements ITXLivePushListener, SeekBar.OnSeekBarChangeListener {
    @ViewInject(R.id.img_header)
    ImageView img_header;//主播头像 ImageView
    @ViewInject(R.id.tv_host_name)
    TextView tv_host_name;//主播名字 TextView
    @ViewInject(R.id.tv_desc)
    TextView tv_desc;//简介 TextView
    @ViewInject(R.id.layout_notplaying_bottom)
    RelativeLayout layout_notplaying_bottom;//非直播状态的底部布局 RelativeLayout
    @ViewInject(R.id.layout_playing_bottom)
    LinearLayout layout_playing_bottom;//直播中的底部布局 LinearLayout
    @ViewInject(R.id.tv_preview)
    TextView tv_preview;//文字提示状态 TextView
    @ViewInject(R.id.record_time)
    TextView record_time;//时间 TextView
    @ViewInject(R.id.live_video)
    TXCloudVideoView live_video;//预览视频 TXCloudVideoView
    @ViewInject(R.id.red_ball)
    ImageView red_ball;//录像中闪烁球 ImageView
    @ViewInject(R.id.img_back)
    ImageView img_back;
    @ViewInject(R.id.layout_start_play)
    LinearLayout layout_start_play;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }

    @Override
    protected int getColorResource() {
        return 0;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.view;
    }

    /**
     * Open and close times are compared against DateUtils.getNowLongTime() divided by 1000, so
     * they must be in that unit. Both stay 0 until setView fills them.
     */
    private long start_time = 0;
    private long end_time = 0;
    //-----------------------------直播状态变量--------------------------
    private int int_record_time = 0;
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoading(SaveBitMapsShowLoading bean) {
        if (bean == null) {
            return;
        }
        if (bean.isShow()) {
            showProgressDialog();
        } else {
            closeProgressDialog();
            new SaveImgSuccessDialog().show(getSupportFragmentManager(), "saveImgSuc");
        }

    }

    private BitMapUtils bitMapUtils;
    private String sharePoster;

    /**
     * Does nothing until a share dialog has supplied a poster URL. The BitMapUtils helper is
     * created on first use and reused afterwards.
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

    @Override
    protected void iniFragment() {
        // Built before getVideoDetail is requested because checkStatus, reached from setView,
        // calls startCameraPreview on this field without a null check.
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setMirror(false);
        seek_bar_mopi.setOnSeekBarChangeListener(this);
        seek_bar_white.setOnSeekBarChangeListener(this);
        seek_bar_red.setOnSeekBarChangeListener(this);
        initBeatyMap();
        getPresenter().getVideoDetail();
        startRedBallAnimation();
    }

    /**
     * Seeds all three keys so setBeatyView never unboxes a missing value. Keys 0, 1 and 2 are
     * smoothing, whitening and ruddiness.
     */
    private void initBeatyMap() {
        beaty_map.clear();
        beaty_map.put(0, 0);//磨皮
        beaty_map.put(1, 0);//美白
        beaty_map.put(2, 0);//红润
    }

    /**
     * Stores the new level for one type, mirrors it in the matching label and resends all three
     * levels with 0 as the first argument. Example: whitening moved to 5 with the others untouched
     * gives setBeautyFilter(0, 0, 5, 0). An unknown type changes nothing but still resends the
     * current values.
     */
    private void setBeatyView(int type, int value) {
        switch (type) {
            case 0:
                beaty_map.put(0, value);
                tv_mopi_value.setText(String.valueOf(value));
                break;
            case 1:
                beaty_map.put(1, value);
                tv_meibai_value.setText(String.valueOf(value));
                break;
            case 2:
                beaty_map.put(2, value);
                tv_hongrun_value.setText(String.valueOf(value));
                break;
        }
        if (mLivePusher != null) {
            mLivePusher.setBeautyFilter(0, beaty_map.get(0), beaty_map.get(1), beaty_map.get(2));
        }
    }

    private void startRedBallAnimation() {
        GlideImgLoader.loadGifImg(this, R.mipmap.hongdianshanshuo, red_ball);
    }

    public void setView(LiveDetail.DataBean.VideoInfoBean video_info) {
        if (video_info == null) {
            showToast("获取资源失败");
            finish();
            return;
        }
        // Without a push URL the poster covers the preview. With one, the camera preview is
        // visible.
        if (TextUtils.isEmpty(video_info.getPush_url())) {
            img_back.setVisibility(View.VISIBLE);
            GlideImgLoader.loadImageView(this, video_info.getPoster(), img_back);
        } else {
            img_back.setVisibility(View.GONE);
        }

        pushUrl = video_info.getPush_url();
        GlideImgLoader.loadImageView(this, video_info.getHost_avatar(), img_header);
        tv_host_name.setText(video_info.getHost_name());
        String wa = video_info.getWatch();
        String li = video_info.getLike();
        // Missing counts display as zero. For example, watch "12" and an empty like give "12人观看 |
        // 0人点赞".
        if (TextUtils.isEmpty(wa)) {
            wa = "0人观看";
        } else {
            wa = wa + "人观看";
        }
        if (TextUtils.isEmpty(li)) {
            li = "0人点赞";
        } else {
            li = li + "人点赞";
        }
        tv_desc.setText(wa + " | " + li);
        record_time.setText("00:00:00");
        start_time = video_info.getOpen_time();
        end_time = video_info.getClose_time();
        checkStatus();
    }

    /**
     * A broadcast already past its close time closes the screen. Otherwise the preview starts,
     * push events route here and the per-second timer begins. tv_preview stays hidden until the
     * first tick picks a mode.
     */
    private void checkStatus() {
        int_record_time = 0;//直播时间初始化
        tv_preview.setVisibility(View.INVISIBLE);
        long cur_time = DateUtils.getNowLongTime() / 1000;
        if (cur_time >= end_time) {
            showToast("当前直播已经结束.");
            finish();
        } else {
            mLivePusher.startCameraPreview(live_video);
            mLivePusher.setPushListener(this);
            initTimer();
        }
    }

    /**
     * Timer ticks run on a background thread. This Handler is created with the activity on the
     * main thread and moves each tick there, so checkPlayOrNot may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timer == null) {
                return;
            }
            checkPlayOrNot();
        }
    };

    /**
     * Picks one of three modes from the current time. At or after end_time the screen closes. At
     * or after start_time, or earlier once the host confirmed starting now, pushing starts and the
     * elapsed clock advances. Otherwise the countdown is shown. Example: start_time 1000, end_time
     * 5000 and now 400 without confirmation shows "00:10:00".
     */
    private void checkPlayOrNot() {
        long cur_time = DateUtils.getNowLongTime() / 1000;
        if (cur_time >= end_time) {
            showToast("当前直播已经结束.");
            int_record_time = 0;
            finish();
        } else if (cur_time >= start_time) {
            //播放逻辑
            startPlay();
            int_record_time++;
            tv_preview.setVisibility(View.VISIBLE);
            tv_preview.setText("直播中...");
            layout_notplaying_bottom.setVisibility(View.GONE);
            layout_playing_bottom.setVisibility(View.VISIBLE);
            record_time.setText(getRecordTime());
        } else {
            if (!leadStart) {
                tv_preview.setVisibility(View.VISIBLE);
                tv_preview.setText("直播预览");
                layout_notplaying_bottom.setVisibility(View.VISIBLE);
                layout_playing_bottom.setVisibility(View.GONE);
                record_time.setText(getPreViewTime());
            } else {
                // Same live display as the branch above, reached before start_time only after the
                // start-now dialog was confirmed.
                startPlay();
                int_record_time++;
                tv_preview.setVisibility(View.VISIBLE);
                tv_preview.setText("直播中...");
                layout_notplaying_bottom.setVisibility(View.GONE);
                layout_playing_bottom.setVisibility(View.VISIBLE);
                record_time.setText(getRecordTime());
            }
        }
    }

    private String pushUrl;

    /**
     * Called on every live tick, so isPushing limits startPusher to one call. The flag is set
     * before the call and stays set whatever the result, so later ticks do not call it again. A
     * non-zero result brings the poster back over the preview.
     */
    private void startPlay() {
        if (isPushing) {
            return;
        }
        isPushing = true;

        int result = mLivePusher.startPusher(pushUrl);
        if (result != 0) {
            img_back.setVisibility(View.VISIBLE);
        } else {
            img_back.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Flags are cleared, then pushing and the preview are stopped and the timer is cancelled
        // so no further ticks are scheduled.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isPushing = false;
        leadStart = false;
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        clearTimer();
    }

    /**
     * Schedules a tick at once and then every 1000 ms. Each tick only posts message 0 to the
     * handler. An existing Timer is reused.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    /**
     * Formats int_record_time as hh:mm:ss, padding each part to two digits. Example: 3725 gives 1
     * hour with 125 left, then 2 minutes and 5 seconds, so "01:02:05". Hours of 100 or more print
     * with three digits.
     */
    private String getRecordTime() {
        int hou = int_record_time / 3600;//时
        String shou = "";
        if (hou < 10) {
            shou = "0" + hou;
        } else {
            shou = String.valueOf(hou);
        }

        hou = int_record_time % 3600;
        int fen = hou / 60;//分
        String sfen = "";
        if (fen < 10) {
            sfen = "0" + fen;
        } else {
            sfen = String.valueOf(fen);
        }
        int miao = hou % 60;//秒
        String smiao = "";
        if (miao < 10) {
            smiao = "0" + miao;
        } else {
            smiao = String.valueOf(miao);
        }
        return shou + ":" + sfen + ":" + smiao;
    }


    /**
     * Formats the time left until start_time the same way. A start 43200 seconds (12 hours) or
     * more away closes the screen and returns an empty string. Example: 5400 seconds left gives
     * "01:30:00".
     */
    private String getPreViewTime() {
        long cur_time = DateUtils.getNowLongTime() / 1000;

        if (start_time - cur_time >= 12 * 60 * 60) {
            showToast("您来的太早了。");
            finish();
            return "";
        }
        long time = start_time - cur_time;
        long hou = time / 3600;//时
        String shou = "";
        if (hou < 10) {
            shou = "0" + hou;
        } else {
            shou = String.valueOf(hou);
        }

        hou = time % 3600;
        int fen = (int) (hou / 60);//分
        String sfen = "";
        if (fen < 10) {
            sfen = "0" + fen;
        } else {
            sfen = String.valueOf(fen);
        }
        int miao = (int) (hou % 60);//秒
        String smiao = "";
        if (miao < 10) {
            smiao = "0" + miao;
        } else {
            smiao = String.valueOf(miao);
        }
        return shou + ":" + sfen + ":" + smiao;
    }

    /**
     * Set only by the confirm dialog. It lets checkPlayOrNot start pushing before start_time.
     */
    private boolean leadStart = false;

    /**
     * Confirming only sets leadStart, and pushing begins on the next timer tick. Cancelling leaves
     * the flag unchanged.
     */
    private void showConfirmDialog() {
        DialogUtils.showConfrimDialog(this, "确认", "确定现在开启直播吗？", new DialogUtils.ConfirmCallBack() {
            @Override
            public void callBack(boolean confirm) {
                if (confirm) {
                    leadStart = true;
                }
            }
        }, "", "");
    }

    //-----------------------------直播状态变量--------------------------

    @ViewInject(R.id.layout_meiyan_area)
    LinearLayout layout_meiyan_area;
    @ViewInject(R.id.seek_bar_mopi)
    SeekBar seek_bar_mopi;
    @ViewInject(R.id.tv_mopi_value)
    TextView tv_mopi_value;
    @ViewInject(R.id.seek_bar_white)
    SeekBar seek_bar_white;
    @ViewInject(R.id.tv_meibai_value)
    TextView tv_meibai_value;
    @ViewInject(R.id.seek_bar_red)
    SeekBar seek_bar_red;
    @ViewInject(R.id.tv_hongrun_value)
    TextView tv_hongrun_value;

    @Event({R.id.layout_close, R.id.layout_start_play,
            R.id.layout_meiyan, R.id.layout_jingxiang,
            R.id.layout_changecamera, R.id.layout_share
    })
    private void onClick(View view) {
        // The beauty button toggles the slider panel. The mirror button flips and applies the
        // mirror flag. Share opens the poster dialog for the presenter's video id.
        switch (view.getId()) {
            case R.id.layout_close://关闭按钮
                finish();
                break;
            case R.id.layout_start_play:
                showConfirmDialog();
                break;
            case R.id.layout_meiyan:
                if (layout_meiyan_area.getVisibility() == View.VISIBLE) {
                    layout_meiyan_area.setVisibility(View.GONE);
                } else {
                    layout_meiyan_area.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_jingxiang:
                mirror = !mirror;
                if (mLivePusher != null) {
                    mLivePusher.setMirror(mirror);
                }
                break;
            case R.id.layout_changecamera:
                if (mLivePusher != null) {
                    mLivePusher.switchCamera();
                }
                break;
            case R.id.layout_share:
                showSharePosterDialog(getPresenter().getVideo_id());
                break;
        }
    }

    /**
     * The callback records the chosen poster URL, then goes through the permission check, which
     * saves it.
     */
    private void showSharePosterDialog(String vi_id) {
        LiveDialog dialog = new LiveDialog();
        dialog.setVideo_id(vi_id);
        dialog.setCallBack(new LiveDialog.CallBack() {
            @Override
            public void callback(String url) {
                sharePoster = url;
                getPermissions();
            }
        });
        dialog.show(getSupportFragmentManager(), "poster");
    }

    /**
     * Request code 102 matches the one passed to requestPermissions below, so EasyPermissions can
     * call this method again once both storage permissions are granted. It then saves the
     * sharePoster stored earlier.
     */
    @AfterPermissionGranted(102)
    private void getPermissions() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            saveImg();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "该功能需要内存读取权限，是否打开？",
                    102, perms);
        }
    }

    private boolean mirror = false;
    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //-----------------------------SDK接口--------------------------
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
    private boolean isPushing = false;//是否正在推流

    @Override
    public void onPushEvent(int event, Bundle param) {//直播过程事件回调
        // Push events are only logged by code. Nothing here reacts to them.
        Log.e("流的状态", event + "");
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    private Map<Integer, Integer> beaty_map = new HashMap<>();

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        switch (seekBar.getId()) {
            case R.id.seek_bar_mopi:
                setBeatyView(0, progress);
                break;
            case R.id.seek_bar_white:
                setBeatyView(1, progress);
                break;
            case R.id.seek_bar_red:
                setBeatyView(2, progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
