// Stand-in for CameraX's ImageUtil (an AAR): makes a bitmap of an image's size from its RGBA
// pixels.
package androidx.camera.core.internal.utils;

import android.graphics.Bitmap;
import androidx.camera.core.ImageProxy;
import java.nio.ByteBuffer;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static Bitmap createBitmapFromImageProxy(ImageProxy image) {
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        ByteBuffer pixels = image.getBuffer();
        // Any format is accepted, and a short or null buffer leaves the bitmap blank. CameraX
        // throws for formats it cannot convert.
        if (pixels != null && pixels.capacity() >= image.getWidth() * image.getHeight() * 4) {
            pixels.rewind();
            bitmap.copyPixelsFromBuffer(pixels);
        }
        return bitmap;
    }
}
