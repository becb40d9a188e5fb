// Stand-in for Banner 1.4 (com.youth.banner), written for this app.
package com.youth.banner;

public class BannerConfig {
    /**
     * Banner style without a page indicator; any other style shows "page/count".
     */
    public static final int NOT_INDICATOR = 0;
}
