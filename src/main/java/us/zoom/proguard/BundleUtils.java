/*
 * Builds a fresh bundle on each call, holding only the given key and string.
 */
package us.zoom.proguard;

import android.os.Bundle;

/** Arguments of a page. */
public class BundleUtils {

    /** A bundle holding one string. */
    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
