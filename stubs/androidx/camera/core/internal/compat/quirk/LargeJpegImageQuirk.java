// Stand-in for CameraX's quirk (an AAR): a device whose JPEG captures carry bytes after the
// end-of-image marker. a holds the Samsung models that have it and b the vivo models; a device
// setting fills them, as the library's own tables are not here.
package androidx.camera.core.internal.compat.quirk;

import android.os.Build;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LargeJpegImageQuirk {
    /**
     * a and b start empty until something fills them. CameraX's quirk holds fixed model lists.
     */
    public static final Set<String> a = new HashSet<>();
    public static final Set<String> b = new HashSet<>();

    /** Whether this is one of the vivo models in b. */
    public static boolean e() {
        return "vivo".equalsIgnoreCase(Build.BRAND) && b.contains(Build.MODEL.toLowerCase(Locale.US));
    }
}
