/*
 * Stateless drawing of three pulsing balls, where each frame's sizes depend only on the time
 * passed in.
 */
package rmc.app.safewater.loading;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Three balls in a row that grow and shrink in turn, one cycle every 750 ms.
 */
public class BallPulseIndicator {

    static final long CYCLE = 750;

    public void draw(Canvas canvas, Paint paint, int width, int height, long time) {
        // The radius lets three touching balls fit across the width and one ball fit the height:
        // 300x100 gives min(50, 50) = 50.
        float radius = Math.min(width / 6f, height / 2f);
        for (int i = 0; i < 3; i++) {
            // Each ball runs a third of a cycle behind the one before it.
            double phase = ((time + CYCLE - i * CYCLE / 3) % CYCLE) / (double) CYCLE;
            // The scale is 1.0 at phase 0 and 0.2 at phase 0.5.
            float scale = (float) (0.6 + 0.4 * Math.cos(2 * Math.PI * phase));
            // Centres sit at the middle and 2 * radius either side of it, so the full-size balls
            // just touch.
            canvas.drawCircle(width / 2f + (i - 1) * 2 * radius, height / 2f, radius * scale, paint);
        }
    }
}
