// Stand-in for Tencent LiteAV's TXLivePusher (com.tencent.rtmp): a camera and streaming device that reports its push events to the listener.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    // event codes handed to onPushEvent
    static final int PUSH_EVT_CONNECT_SUCC = 1001;
    static final int PUSH_EVT_PUSH_BEGIN = 1002;
    static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    // The stand-in camera shows no picture, so mirroring, beauty filters and the camera side
    // change nothing that could be seen.
    public void setMirror(boolean mirror) {
    }

    public void setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
    }

    public void switchCamera() {
    }

    /**
     * Opens the camera into the view: a dark picture here.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
        view.setBackgroundColor(Color.BLACK);
        report(PUSH_EVT_OPEN_CAMERA_SUCC);
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (preview != null && clearLastFrame) {
            preview.setBackground(null);
        }
        preview = null;
    }

    /**
     * Starts pushing to an rtmp:// url: 0, then connect and begin events; -1 for any other url.
     */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        report(PUSH_EVT_CONNECT_SUCC);
        report(PUSH_EVT_PUSH_BEGIN);
        return 0;
    }

    public void stopPusher() {
    }

    // events arrive on the main thread, after the call that caused them
    private void report(final int event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPushEvent(event, new Bundle());
                }
            }
        });
    }
}
