package us.zoom.proguard;

import android.util.SparseIntArray;

/**
 * Maps a colour resource to the one that dark message screens use in its place. A colour with no
 * dark variant registered stays as it is.
 */
public class ColorUtils {

    private static final SparseIntArray darkVariants = new SparseIntArray();

    public static void registerDarkVariant(int colorRes, int darkColorRes) {
        darkVariants.put(colorRes, darkColorRes);
    }

    public static int resolveColorRes(int colorRes) {
        return darkVariants.get(colorRes, colorRes);
    }
}
