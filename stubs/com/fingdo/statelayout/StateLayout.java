// Stand-in for StateLayout (com.fingdo.statelayout), written for this app.
package com.fingdo.statelayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fingdo.statelayout.bean.EmptyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either its content (the children it was given) or one state view in their place: loading,
 * empty, or a custom view. With animation on, the views that appear fade in.
 */
public class StateLayout extends FrameLayout {

    // Views added by the show* calls; every other child is content.
    private final List<View> stateViews = new ArrayList<>();
    private boolean useAnimation;
    private EmptyItem emptyItem;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private LinearLayout loadingView;
    private TextView loadingText;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    /**
     * Image and text used by showEmptyView(); its image also by showEmptyView(String).
     */
    public void setEmptyItem(EmptyItem emptyItem) {
        this.emptyItem = emptyItem;
    }

    public void showContentView() {
        switchTo(null, true);
    }

    public void showEmptyView() {
        showEmptyView(emptyItem == null ? null : emptyItem.getTip());
    }

    public void showEmptyView(String tip) {
        showEmptyView(tip, emptyItem == null ? 0 : emptyItem.getResId());
    }

    public void showEmptyView(String tip, int resId) {
        if (emptyView == null) {
            emptyView = column();
            emptyImage = new ImageView(getContext());
            emptyView.addView(emptyImage);
            emptyText = new TextView(getContext());
            emptyView.addView(emptyText);
        }
        if (resId != 0) {
            emptyImage.setImageResource(resId);
        }
        emptyImage.setVisibility(resId == 0 ? GONE : VISIBLE);
        setTip(emptyText, tip);
        switchTo(emptyView, false);
    }

    public void showLoadingView(String tip) {
        if (loadingView == null) {
            loadingView = column();
            loadingView.addView(new ProgressBar(getContext()));
            loadingText = new TextView(getContext());
            loadingView.addView(loadingText);
        }
        setTip(loadingText, tip);
        switchTo(loadingView, false);
    }

    /**
     * Shows view as the loading view, centred; with showContent the content stays visible
     * behind it.
     */
    public void showLoadingView(View view, boolean showContent) {
        switchTo(view, showContent);
    }

    public void showCustomView(View view) {
        switchTo(view, false);
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return column;
    }

    private void setTip(TextView view, String tip) {
        view.setText(tip);
        view.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    private void switchTo(View stateView, boolean showContent) {
        if (stateView != null && !stateViews.contains(stateView)) {
            stateViews.add(stateView);
            if (stateView.getParent() == null) {
                if (stateView.getLayoutParams() == null) {
                    addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                } else {
                    addView(stateView);
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show = stateViews.contains(child) ? child == stateView : showContent;
            if (show && child.getVisibility() != VISIBLE && useAnimation) {
                child.setAlpha(0f);
                child.animate().alpha(1f).setDuration(300).start();
            }
            child.setVisibility(show ? VISIBLE : GONE);
        }
        if (stateView != null) {
            stateView.bringToFront();
        }
    }
}
