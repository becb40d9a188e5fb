/*
 * Draws the chevron itself as a stroked Path scaled to the content area, and keeps its direction
 * in a single field, degrees, which onDraw applies as a canvas rotation. setState either sets
 * degrees straight to its target or runs a ValueAnimator from the current angle, invalidating on
 * each frame. Only one animator is kept, and it is cancelled before a new turn starts.
 */
package io.talredex.cloudstore.widget.view.expand;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Chevron that marks an expandable part: state 0 points down, state 1 points up. setState turns it
 * with a short rotation when asked to animate.
 */
public class CmbExpandIcon extends View {

    /**
     * Length of a turn in milliseconds.
     */
    private static final long DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Current turn in degrees: 0 for state 0, 180 for state 1.
     */
    private float degrees = 0;
    private ValueAnimator animator;

    public CmbExpandIcon(Context context) {
        this(context, null);
    }

    public CmbExpandIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Grey stroke with rounded ends and point; the stroke width is set in onDraw from the view
        // size.
        paint.setColor(Color.parseColor("#999999"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setState(int state, boolean animate) {
        // Any state other than 1 counts as 0, so 2 points down.
        float target = state == 1 ? 180 : 0;
        if (animator != null) {
            // A cancelled turn leaves degrees at the last angle it reached, so reversing at 90
            // animates from 90 back to 0 instead of jumping.
            animator.cancel();
            animator = null;
        }
        // Also skips the animator when already at the target.
        if (!animate || degrees == target) {
            degrees = target;
            invalidate();
            return;
        }
        // Starts from the current angle, so a partial turn still takes the full DURATION.
        animator = ValueAnimator.ofFloat(degrees, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                degrees = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side sets the chevron size so it fits inside the padding.
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // For example a 40px content area gives a 4px stroke.
        paint.setStrokeWidth(size / 10f);
        // A downward chevron half the view wide, turned around its centre.
        path.reset();
        // With size 40 centred at (20,20) the points are (10,15), (20,25) and (30,15): half the
        // size wide and a quarter tall.
        path.moveTo(cx - size / 4f, cy - size / 8f);
        path.lineTo(cx, cy + size / 8f);
        path.lineTo(cx + size / 4f, cy - size / 8f);
        // save and restore keep the rotation from affecting anything drawn after the chevron.
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
