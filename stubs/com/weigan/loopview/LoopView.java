// Stand-in for LoopView (com.weigan.loopview), written for this app.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: dragging scrolls it, a tap moves the tapped item to the centre, and on
 * release it settles on the item nearest the centre and reports it when that changed. The items
 * wrap around unless setNotLoop was called. setCurrentPosition moves it without reporting.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int touchSlop;
    private final List<String> items = new ArrayList<>();
    private boolean loop = true;
    private OnItemSelectedListener listener;

    // Item i is at the centre when offset == i * itemHeight.
    private float offset;
    private float downY;
    private float lastY;
    private int downIndex;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getTextSize() * 2.2f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNotLoop() {
        loop = false;
    }

    /**
     * Copies the items and shows the first one.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        offset = 0;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        offset = position * itemHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int indexAt(int i) {
        return loop ? (i % items.size() + items.size()) % items.size() : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xffdddddd);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (items.isEmpty()) {
            return;
        }
        int centre = Math.round(offset / itemHeight);
        int half = getHeight() / itemHeight / 2 + 1;
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        for (int i = centre - half; i <= centre + half; i++) {
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            paint.setColor(i == centre ? 0xff333333 : 0xffaaaaaa);
            canvas.drawText(items.get(indexAt(i)), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downIndex = indexAt(Math.round(offset / itemHeight));
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    offset = Math.max(0, Math.min(offset, (items.size() - 1) * itemHeight));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    offset += event.getY() - getHeight() / 2f;
                }
                // This stub has no fling, so the wheel settles where the finger leaves it.
                // LoopView keeps turning after a fast swipe and settles only when that motion
                // ends.
                int i = Math.round(offset / itemHeight);
                if (!loop) {
                    i = Math.max(0, Math.min(i, items.size() - 1));
                }
                int index = indexAt(i);
                offset = index * itemHeight;
                invalidate();
                if (index != downIndex && listener != null) {
                    listener.onItemSelected(index);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
