// Stand-in for D2.b_2, an obfuscated class of AndroidX core's ActivityCompat: h tells whether the
// activity should show a rationale for the permission.
package D2;

import android.app.Activity;

public final class b_2 {
    private b_2() {
    }

    public static boolean h(Activity activity, String permission) {
        // This calls the Activity method on every Android version, while ActivityCompat returns
        // false below Android 6.0, which has no such method.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
