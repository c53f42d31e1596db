/*
 * Custom view that redraws its BallPulseIndicator on every animation frame, painting all balls
 * with one shared anti-aliased Paint whose colour setIndicatorColor changes.
 */
package rmc.app.safewater.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its indicator in the indicator colour and keeps it moving while the view is shown.
 */
public class AVLoadingIndicatorView extends View {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    BallPulseIndicator indicator = new BallPulseIndicator();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The balls are white until setIndicatorColor is called.
        paint.setColor(Color.WHITE);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * BallPulseIndicator is the only indicator there is; any other name draws nothing.
     */
    public void setIndicator(String indicatorName) {
        indicator = BallPulseIndicator.class.getSimpleName().equals(indicatorName) ? new BallPulseIndicator() : null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            // uptimeMillis is the clock that sets each ball's phase, so the drawing depends only
            // on when the frame is drawn.
            indicator.draw(canvas, paint, getWidth(), getHeight(), SystemClock.uptimeMillis());
            // Asking for the next frame from onDraw keeps the animation going; with a null
            // indicator nothing is drawn or asked for, and the view stays blank.
            postInvalidateOnAnimation();
        }
    }
}
