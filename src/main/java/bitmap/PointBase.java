/*
 * Holds an immutable point in image pixels, printed as "(x,y)", with the plain distance formula
 * between two points.
 */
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

    /** The straight-line distance between two points. */
    public static float distance(PointBase a, PointBase b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        // This is the Euclidean distance: from (0,0) to (3,4) it is sqrt(9 + 16) = 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
