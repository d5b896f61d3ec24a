// Stand-in for Xb.Q_2, an obfuscated class of an outside image library (an AAR): d turns a decoded
// image upright and scales it down (keeping its ratio) to fit the target.
package Xb;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class Q_2 {
    public Bitmap d(J_2 image, N_2 target) {
        Bitmap bitmap = image.bitmap;
        float scale = Math.min(1f, Math.min(target.maxWidth / (float) bitmap.getWidth(),
                target.maxHeight / (float) bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postRotate(image.rotation);
        matrix.postScale(scale, scale);
        if (image.rotation % 360 == 0 && scale == 1f) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
