package io.talredex.cloudstore.widget.view.statelayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The state layout of the base screens (view_base_state); it is the library StateLayout under the
 * app's name, adding nothing.
 */
public class CmbStateLayout extends com.fingdo.statelayout.StateLayout {

    public CmbStateLayout(Context context) {
        super(context);
    }

    public CmbStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
