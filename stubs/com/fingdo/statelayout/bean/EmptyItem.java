// Stand-in for StateLayout (com.fingdo.statelayout), written for this app.
package com.fingdo.statelayout.bean;

/**
 * Image and text of the empty state.
 */
public class EmptyItem {

    private int resId;
    private String tip;

    public EmptyItem(int resId, String tip) {
        this.resId = resId;
        this.tip = tip;
    }

    public int getResId() {
        return resId;
    }

    public String getTip() {
        return tip;
    }
}
