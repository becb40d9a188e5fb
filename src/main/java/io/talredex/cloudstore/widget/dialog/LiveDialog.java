/*
 * A centered dialog that fetches a live-stream share poster for video_id, shows it, and hands its
 * image URL to a callback on save. bindView injects the views, creates the model and starts the
 * request. On success the URL is stored in poster and the image is loaded with corner radius 8; on
 * failure poster is cleared. setVideo_id must be called before bindView runs, or no request is
 * made.
 */
package io.talredex.cloudstore.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.widget.dialog.centerdialog.BaseCenterDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.live.LiveSharePoster;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveDialog extends BaseCenterDialog {


    @ViewInject(R.id.img)
    ImageView img;
    @ViewInject(R.id.tv_save)
    TextView tv_save;

    //直播海报图片地址，保存时回调
    private String poster;
    /**
     * Read only when the view is bound; getPoster returns early while it is empty.
     */
    private String video_id;
    private YunStoreModel model;


    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }


    public interface CallBack {
        void callback(String url);
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Event({R.id.tv_save})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Save does nothing until a poster URL has arrived and a callback is set.
                if (TextUtils.isEmpty(poster)) {
                    return;
                }
                if (callBack == null) {
                    return;
                }
                callBack.callback(poster);
                // The dialog closes only after the callback has received the URL.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindView(View view) {

        x.view().inject(this, view);

        // The model must exist before getPoster, which calls it.
        model = new YunStoreModel();

        getPoster();
    }


    private void getPoster() {
        if (TextUtils.isEmpty(video_id))
            return;
        // Scheduled through ObservableUtils.applySchedulers and bound to this dialog through
        // RxLifecycleUtils.
        model.getLivePoster(video_id)
                .compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new CmbGsonSubscriber<LiveSharePoster>(getActivity()) {
                    @Override
                    public void onSuccess(LiveSharePoster ret) {
                        poster = ret.getData().getImage_url();
                        GlideImgLoader.loadStateRadiuImageView(getContext(), ret.getData().getImage_url(), 8, img);

                    }

                    @Override
                    public void onFail(LiveSharePoster ret) {
                        // Clearing poster after a failed request keeps the save button a no-op.
                        poster = "";
                    }
                });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live;
    }
}
