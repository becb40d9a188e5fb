package io.talredex.cloudstore.entity;

/**
 * EventBus event posted by BitMapUtils around saving posters and QR codes: show true when the
 * save starts, false when it has ended.
 */
public class SaveBitMapsShowLoading {

    private boolean show;

    public SaveBitMapsShowLoading(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
