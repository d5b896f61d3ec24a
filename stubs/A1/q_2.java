// Stand-in for A1.q_2, an obfuscated Compose graphics class: a canvas drawing onto a platform
// canvas; j draws a rounded rectangle.
package A1;

public final class q_2 {
    private final android.graphics.Canvas canvas;

    public q_2(android.graphics.Canvas canvas) {
        this.canvas = canvas;
    }

    public void j(float left, float top, float right, float bottom, float radiusX, float radiusY, g_2 paint) {
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, (android.graphics.Paint) paint.G);
    }
}
