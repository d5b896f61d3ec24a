// Stand-in for ba.k_2, the obfuscated helpers of a bundled image-crop library: d is the size an
// image takes when fitted in a view less its margins, e the alpha for a position between two bounds.
package ba;

public final class k_2 {
    private k_2() {
    }

    /** The fitted size of the image's larger side: it fits inside (fit) or covers the view. */
    public static float d(float imageWidth, float imageHeight, float viewHeight, float margin, float viewWidth, boolean fit) {
        float availableWidth = Math.max(0f, viewWidth - 2 * margin);
        float availableHeight = Math.max(0f, viewHeight - 2 * margin);
        float scaleX = availableWidth / imageWidth;
        float scaleY = availableHeight / imageHeight;
        float scale = fit ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        return scale * Math.max(imageWidth, imageHeight);
    }

    /** The value between from and to in proportion to where position lies between min and max. */
    public static int e(float max, float position, float min, int from, int to) {
        if (max == min) {
            return to;
        }
        float fraction = Math.max(0f, Math.min(1f, (position - min) / (max - min)));
        return Math.round(from + (to - from) * fraction);
    }
}
