package io.talredex.cloudstore.entity;

/**
 * EventBus event posted by BitMapUtils around saving images from a URL: show true when the save
 * starts, false when it has ended.
 */
public class ShowLoadingDialog {

    private boolean show;

    public ShowLoadingDialog(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
