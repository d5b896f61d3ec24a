// Stand-in for Xb.J_2, an obfuscated class of an outside image library (an AAR): a decoded bitmap with
// the rotation (degrees) its EXIF data asks for.
package Xb;

import android.graphics.Bitmap;

public final class J_2 {
    public final Bitmap bitmap;
    public final int rotation;

    public J_2(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
