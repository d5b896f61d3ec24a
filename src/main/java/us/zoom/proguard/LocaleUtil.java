/*
 * Both methods return the default locale at the moment of the call, so a later change of locale
 * shows at once.
 */
package us.zoom.proguard;

import java.util.Locale;

/** The locale texts and dates are written in: the app's current one. */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static Locale getLocalDefault() {
        return Locale.getDefault();
    }
}
