// Stand-in for LoopView (com.weigan.loopview), written for this app.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    /**
     * Called when a scroll by the user settles on the item at index.
     */
    void onItemSelected(int index);
}
