// Stand-in for Compose UI's Placeable (an AAR, not on a Maven class path): something measured that
// a layout places at a position. PlacementScope's static f, i and j (the obfuscated names of its
// place, placeRelative and placeWithLayer calls) set that position; h places at a packed offset.
package androidx.compose.ui.layout;

public abstract class Placeable {
    private int x;
    private int y;

    public int getPlacedX() {
        return x;
    }

    public int getPlacedY() {
        return y;
    }

    /** Where a layout's children are placed. */
    public abstract static class PlacementScope {
        /**
         * Only the position is stored here, while Compose's placing calls the placeable's placeAt,
         * which positions its layout and layer.
         */
        public static void f(PlacementScope scope, Placeable placeable, int x, int y) {
            placeable.x = x;
            placeable.y = y;
        }

        /** Places placeable at a packed offset: x in the high 32 bits, y in the low. */
        public static void h(PlacementScope scope, Placeable placeable, long offset) {
            f(scope, placeable, (int) (offset >> 32), (int) offset);
        }

        public static void i(PlacementScope scope, Placeable placeable, int x, int y) {
            f(scope, placeable, x, y);
        }

        public static void j(PlacementScope scope, Placeable placeable, int x, int y) {
            f(scope, placeable, x, y);
        }

        /** Places placeable relative to the layout direction at x, y with a z-index (mask: defaults). */
        public static void n(PlacementScope scope, Placeable placeable, int x, int y, float zIndex, int mask) {
            f(scope, placeable, x, y);
            placeWithZIndex(placeable, zIndex);
        }

        /** Places placeable at x, y with a z-index (e: place with z-index as a call on this scope). */
        public void e(Placeable placeable, int x, int y, float zIndex) {
            f(this, placeable, x, y);
            placeWithZIndex(placeable, zIndex);
        }

        /** Pixels rounded to whole pixels (A: roundToPx). */
        public int A(float px) {
            return Math.round(px);
        }

        /** Places placeable at x, y (f as a call on this scope). */
        public void place(Placeable placeable, int x, int y) {
            f(this, placeable, x, y);
        }
    }

    private float zIndex;

    public float getZIndex() {
        return zIndex;
    }

    /** Places placeable at x, y with a z-index (n; the mask says which were given). */
    public static void placeWithZIndex(Placeable placeable, float zIndex) {
        placeable.zIndex = zIndex;
    }

    private int width;
    private int height;

    /** The measured width and height, set by whoever measured this placeable. */
    public int getWidth() {
        // This is the measured width as set, while Compose coerces a placeable's width into the
        // constraints it was measured under.
        return width;
    }

    public int getHeight() {
        return height;
    }

    protected void setMeasuredSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
