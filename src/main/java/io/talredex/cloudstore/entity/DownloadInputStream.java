package io.talredex.cloudstore.entity;

import java.io.InputStream;

/**
 * The body stream of an app download with its length (-1 when the server does not send one).
 */
public class DownloadInputStream {

    private InputStream inputStream;
    private long totalLength;

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
