// Stand-in for CameraX's ImageProcessingUtil (an AAR): converts a YUV_420_888 image into an RGBA
// image of the reader's size, turned by the given quarter turns.
package androidx.camera.core;

import java.nio.ByteBuffer;

public final class ImageProcessingUtil {
    private ImageProcessingUtil() {
    }

    /**
     * Reads the luma plane (the first width*height bytes of the image's buffer) as grey and writes
     * RGBA pixels into rgbBuffer, rotated by rotationDegrees. Returns null when the reader gives no
     * image (closed or full).
     */
    public static ImageProxy convertYUVToRGB(ImageProxy image, ImageReaderProxy reader, ByteBuffer rgbBuffer,
            int rotationDegrees, boolean onePixelShiftEnabled) {
        int w = image.getWidth();
        int h = image.getHeight();
        ByteBuffer src = image.getBuffer();
        int outW = reader.getWidth();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                // Only luma is read, so the output is grey. CameraX converts colour from all three
                // planes and applies a one-pixel shift when onePixelShiftEnabled is set, which is
                // ignored here.
                byte luma = src != null && i < src.limit() ? src.get(i) : 0;
                int ox;
                int oy;
                switch (((rotationDegrees % 360) + 360) % 360) {
                    case 90: ox = h - 1 - y; oy = x; break;
                    case 180: ox = w - 1 - x; oy = h - 1 - y; break;
                    case 270: ox = y; oy = w - 1 - x; break;
                    default: ox = x; oy = y; break;
                }
                int o = (oy * outW + ox) * 4;
                if (o + 3 < rgbBuffer.capacity()) {
                    rgbBuffer.put(o, luma);
                    rgbBuffer.put(o + 1, luma);
                    rgbBuffer.put(o + 2, luma);
                    rgbBuffer.put(o + 3, (byte) 0xFF);
                }
            }
        }
        return reader.newImage(rgbBuffer);
    }
}
