package bitmap;

/**
 * A point found in an image: x is the column, y the row, both in pixels.
 */
public class PointBase {
    public final float x;
    public final float y;

    public PointBase(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ',' + y + ')';
    }
}
