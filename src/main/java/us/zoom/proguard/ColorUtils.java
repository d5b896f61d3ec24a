/*
 * A static table filled by registerDarkVariant and read by resolveColorRes; registering the same
 * colour again replaces its earlier dark variant.
 */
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

    /** Colour themes of message screens. */
    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;

    /** The colour a screen of the given theme uses for colorRes. */
    public static int getColorRes(int colorTheme, int colorRes) {
        // Any theme other than THEME_DARK keeps colorRes, not just THEME_LIGHT; for example, theme
        // 2 returns it unchanged.
        return colorTheme == THEME_DARK ? resolveColorRes(colorRes) : colorRes;
    }

    public static int resolveColorRes(int colorRes) {
        return darkVariants.get(colorRes, colorRes);
    }
}
