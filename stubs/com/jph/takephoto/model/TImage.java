// Stand-in for TakePhoto (com.jph.takephoto), written for this app.
package com.jph.takephoto.model;

/**
 * A picked or captured image, as a local file.
 */
public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
