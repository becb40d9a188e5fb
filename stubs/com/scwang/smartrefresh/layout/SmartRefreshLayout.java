// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view. Pulling down while the content is at its top starts a refresh, pulling
 * up while it is at its end starts a load-more; a spinner shows at the top or bottom until
 * finishRefresh / finishLoadMore. autoRefresh starts a refresh from code.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    // Pull distance (after halving the finger movement) that starts a refresh or load-more.
    private final int triggerDistance;
    private final ProgressBar header;
    private final ProgressBar footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadMoreWhenContentNotFull;
    private boolean footerTranslationContent = true;
    private boolean overScrollBounce = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private float pullOffset;
    private boolean dragging;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            header.setVisibility(GONE);
        }
    };

    private final Runnable endLoadMore = new Runnable() {
        @Override
        public void run() {
            loadingMore = false;
            footer.setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = addSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = addSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        int size = triggerDistance / 2;
        LayoutParams lp = new LayoutParams(size, size, gravity);
        lp.topMargin = lp.bottomMargin = size / 2;
        bar.setVisibility(GONE);
        addView(bar, lp);
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * With false (the default) a pull-up starts a load-more only when the content is longer than
     * the layout.
     */
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    /**
     * Whether the content follows the finger on a load-more pull.
     */
    public void setEnableFooterTranslationContent(boolean enabled) {
        footerTranslationContent = enabled;
    }

    /**
     * Whether the content still follows the finger, and springs back, on a pull-up at the end
     * while load-more is off.
     */
    public void setEnableOverScrollBounce(boolean enabled) {
        overScrollBounce = enabled;
    }

    /**
     * Starts a refresh as if pulled down; false when a refresh or load-more is already running.
     */
    public boolean autoRefresh() {
        if (refreshing || loadingMore) {
            return false;
        }
        refreshing = true;
        removeCallbacks(endRefresh);
        showSpinner(header);
        if (refreshListener != null) {
            // Here onRefresh runs at once, inside autoRefresh. SmartRefreshLayout first animates
            // the header open and calls the listener only after that, so there the code after
            // autoRefresh runs before onRefresh.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public void finishRefresh() {
        removeCallbacks(endRefresh);
        endRefresh.run();
    }

    public void finishRefresh(int delayed) {
        removeCallbacks(endRefresh);
        postDelayed(endRefresh, delayed);
    }

    public void finishLoadMore() {
        removeCallbacks(endLoadMore);
        endLoadMore.run();
    }

    public void finishLoadMore(int delayed) {
        removeCallbacks(endLoadMore);
        postDelayed(endLoadMore, delayed);
    }

    private void startLoadMore() {
        loadingMore = true;
        removeCallbacks(endLoadMore);
        showSpinner(footer);
        loadMoreListener.onLoadMore(this);
    }

    private void showSpinner(ProgressBar spinner) {
        spinner.setVisibility(VISIBLE);
        spinner.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canLoadMore(View content) {
        return enableLoadMore && loadMoreListener != null
                && (loadMoreWhenContentNotFull || content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && content != null
                && !refreshing && !loadingMore) {
            float dy = ev.getY() - downY;
            // Taken over only where the content cannot scroll further that way.
            if (Math.abs(dy) > touchSlop) {
                dragging = dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pullOffset = (ev.getY() - downY) / 2;
                boolean moves;
                if (pullOffset >= 0) {
                    moves = true;
                } else if (canLoadMore(content)) {
                    moves = footerTranslationContent;
                } else {
                    moves = overScrollBounce;
                }
                content.setTranslationY(moves ? pullOffset : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.animate().translationY(0).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pullOffset >= triggerDistance) {
                        autoRefresh();
                    } else if (pullOffset <= -triggerDistance && canLoadMore(content)) {
                        // In this stub a load-more starts only when a pull-up is released past the
                        // trigger distance. SmartRefreshLayout by default also starts one by
                        // itself when the content is scrolled to its end.
                        startLoadMore();
                    }
                }
                pullOffset = 0;
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
