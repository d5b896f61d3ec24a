// Stand-in for androidx.compose.ui.unit.Density (Compose UI, an AAR): pixels per dp; L is its
// shortened name for turning dp into pixels, roundToPx the same rounded to whole pixels.
package androidx.compose.ui.unit;

public interface Density {
    float getDensity();

    default float L(float dp) {
        return dp * getDensity();
    }

    /** Whole pixels turned into dp (Compose's Int.toDp, under its shortened name). */
    default float c0(int px) {
        return px / getDensity();
    }

    /** Pixels turned into dp (Compose's Float.toDp, under its shortened name). */
    default float d0(float px) {
        return px / getDensity();
    }

    /** dp turned into whole pixels, rounded to the nearest. */
    default int roundToPx(float dp) {
        return Math.round(L(dp));
    }

    /** How much larger than dp text is drawn; 1 unless the density says otherwise. */
    default float getFontScale() {
        return 1.0f;
    }
}
