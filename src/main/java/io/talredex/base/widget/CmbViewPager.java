/*
 * While noScroll is true, both touch hooks return false without reaching ViewPager. Touches then
 * stay with the pages' children and no drag can start. setCurrentItem still changes the page.
 */
package io.talredex.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off, so that only setCurrentItem changes the page.
 */
public class CmbViewPager extends ViewPager {

    private boolean noScroll = false;

    public CmbViewPager(Context context) {
        super(context);
    }

    public CmbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When noScroll is true, the && short-circuits, so the superclass never sees the event and
        // builds no drag state.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
