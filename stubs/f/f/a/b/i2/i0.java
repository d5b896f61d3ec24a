// Stand-in for an obfuscated class of ExoPlayer 2's utilities (an AAR, not published under this
// name): a is the device's SDK version.
package f.f.a.b.i2;

import android.os.Build;

public final class i0 {
    public static final int a = Build.VERSION.SDK_INT;

    private i0() {
    }
}
