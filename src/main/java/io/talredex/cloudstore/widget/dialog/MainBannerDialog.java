/*
 * A centered dialog that shows one banner image at 80% of the screen width, keeping the
 * width-to-height ratio passed to the constructor. Tapping the image opens uri through IntentUtils
 * and closes the dialog; the close icon only closes it.
 */
package io.talredex.cloudstore.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.cloudstore.widget.dialog.centerdialog.BaseCenterDialog;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainBannerDialog extends BaseCenterDialog {
    @ViewInject(R.id.img)
    ImageView img;
    @ViewInject(R.id.img_close)
    ImageView img_close;

    /**
     * Used only for the aspect ratio. with must be nonzero, because setImgLayout divides by it.
     */
    private int with, height;//图片宽，高；
    private String src;//图片地址；
    private String uri;//点击跳转页面地址；

    public MainBannerDialog(int with, int height, String src, String uri) {
        this.with = with;
        this.height = height;
        this.src = src;
        this.uri = uri;
    }

    @Override
    public void bindView(View v) {
        x.view().inject(this, v);
        setImgLayout();
    }

    /**
     * 设置 图片长宽
     */
    private void setImgLayout() {
        // For example, on a 1080-pixel-wide screen w is 864.
        int w = (int) (0.8 * DisplayUtil.getScreenWith(getActivity()));
        RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) img.getLayoutParams();
        parm.width = w;
        // Multiplying before dividing keeps integer precision. A 600×400 image on that screen
        // gives 864 × 400 / 600 = 576.
        parm.height = w * height / with;
        GlideImgLoader.loadStateImageView(getActivity(), src, img);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_main_banner;
    }

    @Event({R.id.img, R.id.img_close})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.img:
                // The target page opens before the dialog closes.
                IntentUtils.normalIntent(getActivity(), uri);
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }


}
