// Stand-in for Banner 1.4 (com.youth.banner), written for this app.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * Called with the index, in the list given to setImages, of the page tapped.
     */
    void OnBannerClick(int position);
}
