// Stand-in for F2.b_2, an obfuscated class of AndroidX core (ContextCompat, an AAR): whether the
// app holds a permission.
package F2;

import android.content.Context;
import android.os.Process;

public class b_2 {
    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for permission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
