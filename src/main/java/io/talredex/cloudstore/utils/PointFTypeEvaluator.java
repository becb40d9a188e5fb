/*
 * Animates a PointF along a quadratic Bezier curve. The animator supplies the start and end
 * points, and the control point is fixed when the evaluator is built. One PointF is reused and
 * returned on every evaluate call, so a caller that keeps a point must copy it.
 */
package io.talredex.cloudstore.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

    /**
     * This is the same object for every result, and each evaluate overwrites it.
     */
    PointF mPointF = new PointF();
    PointF control;

    public PointFTypeEvaluator(PointF control) {
        this.control = control;
    }

    /**
     * 使用二次贝塞尔曲线测算出的坐标公式
     * B(t) = (1 - t)^2 * p0 + 2 * t * (1 - t) * p1 + t^2 * p2, t∈[0,1]
     */
    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        return getBezierPoint(startValue, endValue, control, fraction);
    }


    private PointF getBezierPoint(PointF start, PointF end, PointF control, float fraction) {
        // Example: start (0,0), control (50,100), end (100,0), fraction 0.5 gives x = 0.25·0 +
        // 0.5·50 + 0.25·100 = 50 and y = 0 + 0.5·100 + 0 = 50.
        mPointF.x = (1 - fraction) * (1 - fraction) * start.x + 2 * fraction * (1 - fraction) * control.x + fraction * fraction * end.x;
        mPointF.y = (1 - fraction) * (1 - fraction) * start.y + 2 * fraction * (1 - fraction) * control.y + fraction * fraction * end.y;
        return mPointF;
    }
}
