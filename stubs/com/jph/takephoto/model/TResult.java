// Stand-in for TakePhoto (com.jph.takephoto), written for this app.
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    /**
     * The image taken; null in a failure result.
     */
    public TImage getImage() {
        return image;
    }
}
