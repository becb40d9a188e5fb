package io.talredex.cloudstore.widget.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import io.talredex.cloudstore.R;

/**
 * Label with a checked state, shown in its colour: red when checked, dark blue otherwise (the
 * colours of the sort icons beside it). The state is also exposed as state_checked to drawables.
 */
public class CheckTextView extends AppCompatTextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public CheckTextView(Context context) {
        this(context, null);
    }

    public CheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateColor();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        updateColor();
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    private void updateColor() {
        setTextColor(getResources().getColor(checked ? R.color.color_red_ec3a4a : R.color.color_black_3d4f87));
    }
}
