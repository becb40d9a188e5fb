package io.talredex.cloudstore.entity;

/**
 * Progress of an app download: total bytes and the fraction written so far.
 */
public class DownloadFile {

    private long total;
    private float progress;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
