/*
 * Holds a download's float progress value and its long total size as plain fields with getters and
 * setters; both are zero until set.
 */
package io.talredex.data.entity;

public class DownloadProgress {
    private float progress;
    private long totalsize;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getTotalsize() {
        return totalsize;
    }

    public void setTotalsize(long totalsize) {
        this.totalsize = totalsize;
    }
}
