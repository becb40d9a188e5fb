package io.talredex.cloudstore.widget.view.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The library StateLayout under the app's name, with a tap action on the empty view.
 */
public class StateLayout extends com.fingdo.statelayout.StateLayout {

    private View.OnClickListener emptyAction;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs when the empty view is tapped; it is attached each time the empty view is shown.
     */
    public void setEmptyAction(View.OnClickListener emptyAction) {
        this.emptyAction = emptyAction;
    }

    @Override
    public void showEmptyView(String tip, int resId) {
        super.showEmptyView(tip, resId);
        // The state view just shown is brought to the front, so it is the last child.
        getChildAt(getChildCount() - 1).setOnClickListener(emptyAction);
    }
}
