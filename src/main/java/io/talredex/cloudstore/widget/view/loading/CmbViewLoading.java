/*
 * Loading indicator view, sized and coloured through its Builder. The indicator is chosen by
 * type name; the one known here is "LineSpinFadeLoaderIndicator": eight short lines in a ring,
 * each fading out after it lights, so the bright one runs around the ring once a second.
 */
package io.talredex.cloudstore.widget.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CmbViewLoading extends View {

    private static final String LINE_SPIN_FADE = "LineSpinFadeLoaderIndicator";
    private static final int LINES = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int with;
    private int height;
    private String typeName = LINE_SPIN_FADE;
    /**
     * Position of the brightest line, 0 to LINES, moved by the animator.
     */
    private float head;
    private ValueAnimator animator;

    public CmbViewLoading(Context context) {
        this(context, null);
    }

    public CmbViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size from the builder wins over the layout's; without one the layout decides.
        int w = with > 0 ? with : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = height > 0 ? height : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0, LINES);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                head = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!LINE_SPIN_FADE.equals(typeName)) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = size / 2f;
        float inner = outer / 2f;
        paint.setStrokeWidth(size / 12f);
        int baseAlpha = Color.alpha(paint.getColor());
        for (int i = 0; i < LINES; i++) {
            // Lines behind the head fade: the head is opaque, the one before it at 7/8, and so on.
            float behind = (head - i + LINES) % LINES;
            int alpha = (int) (baseAlpha * (1f - behind / LINES * 0.8f));
            paint.setAlpha(alpha);
            canvas.save();
            canvas.rotate(i * 360f / LINES, cx, cy);
            canvas.drawLine(cx, cy - outer + paint.getStrokeWidth(), cx, cy - inner, paint);
            canvas.restore();
        }
        paint.setAlpha(baseAlpha);
    }

    public static class Builder {
        private Context context;
        private int color = Color.WHITE;
        private int with;
        private int height;
        private String typeName = LINE_SPIN_FADE;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Width in pixels.
         */
        public Builder setWith(int with) {
            this.with = with;
            return this;
        }

        /**
         * Height in pixels.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setTypeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        public CmbViewLoading create() {
            CmbViewLoading view = new CmbViewLoading(context);
            view.paint.setColor(color);
            view.with = with;
            view.height = height;
            view.typeName = typeName;
            return view;
        }
    }
}
