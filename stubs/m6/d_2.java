// Stand-in for an obfuscated class of the Coil image loader (an AAR, not published under this
// name): d tells whether a Uri names a file in the app's assets (file:///android_asset/...).
package m6;

import android.net.Uri;

public final class d_2 {
    private d_2() {
    }

    public static boolean d(Uri uri) {
        return "file".equals(uri.getScheme()) && "android_asset".equals(uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0));
    }
}
