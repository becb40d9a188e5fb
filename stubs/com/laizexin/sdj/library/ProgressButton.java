// Stand-in for ProgressButton (com.laizexin.sdj.library), written for this app.
package com.laizexin.sdj.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that fills from the left with its progress (0 to 100) behind its text. Reaching 100
 * makes it clickable again, so the finished button can be tapped.
 */
public class ProgressButton extends Button {

    private static final int MAX = 100;

    private final Paint paint = new Paint();
    private int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33000000);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progress >= MAX) {
            setClickable(true);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * Math.min(progress, MAX) / (float) MAX, getHeight(), paint);
        super.onDraw(canvas);
    }
}
