/*
 * Adjusts how screen readers treat decorative icons.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

/** Accessibility settings of the app's views. */
public class AccessibilityHelper {

    /** An icon beside a name says nothing more: screen readers skip it. */
    public static void setupIconAccessibility(Context context, View icon) {
        icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Clearing the description as well leaves the icon nothing to announce.
        icon.setContentDescription(null);
    }
}
