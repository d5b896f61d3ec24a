/*
 * Every method reads live resources, so results follow the context's current density, orientation
 * and configuration. A dp value becomes pixels by multiplying it by the density and rounding to
 * the nearest int. The context-free dpToPx uses the system resources instead, whose metrics may
 * differ from an app context's. Width and height come from pixel fields that swap with
 * orientation, while isTablet uses smallestScreenWidthDp, which does not swap.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Converts between dp and pixels and tells the screen's size, from the context's display metrics. */
public class DisplayUtils {

    /** A screen's width and height in pixels. */
    public static class ScreenSize {
        public final int width;
        public final int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static int dip2px(Context context, float dip) {
        // Math.round rounds half up; for example, 10dp at density 2.625 is 26.25, which gives 26,
        // and 1.5dp at density 1 gives 2.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Same result as dip2px, which it calls.
     */
    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** Uses the system's metrics, for callers that have no context at hand. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static ScreenSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A screen at least 600dp wide at its smallest side. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A screen of the large or extra-large size class. */
    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits of screenLayout, and the size constants grow from
        // small to extra-large, so >= LARGE takes both large and extra-large.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /** A size in pixels (a dimension already read in pixels), rounded to whole pixels and at least 1. */
    public static int getPixelSize(Context context, float px) {
        // Only px decides the result: 0.4 rounds to 0 and is raised to 1, 2.5 gives 3, and any
        // negative value becomes 1.
        return Math.max(1, Math.round(px));
    }

    /** The display's size in pixels (width as x, height as y), or null without a context. */
    public static android.graphics.Point getDisplaySize(Context context) {
        // Unlike the other methods, this one accepts a null context; the others call methods on
        // the context directly.
        if (context == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new android.graphics.Point(metrics.widthPixels, metrics.heightPixels);
    }
}
