// Stand-in for com.bumptech.glide.d_2, an obfuscated class of helper functions shipped inside a
// library's AAR. Only the members the code calls are here; add others as they are needed.
package com.bumptech.glide;

import android.util.Log;

public class d_2 {
    protected d_2() {
    }

    /** Whether messages at level (android.util.Log's VERBOSE to ASSERT) are logged for tag. */
    public static boolean f0(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    /** The whole-number value under key in map, or null when it is missing or not a number. */
    public static Integer W(String key, java.util.Map map) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : null;
    }

    /** The intent that opens the app's page in the store: market://details?id=<the context's package>. */
    public static android.content.Intent T(android.content.Context context, int platform, Object configOptions) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + context.getPackageName()));
        return intent;
    }

    /** Logs a debug message under tag. */
    public static void d0(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs a warning with its throwable under tag. */
    public static void w0(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** Logs an info message under tag. */
    public static void H(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Encodes a YUV_420_888 image's crop to JPEG at quality (the rotation is left to the caller's
     * metadata); the image's planes are read as NV21: Y, then V and U interleaved.
     */
    public static byte[] x0(camera.ImageProxy image, android.graphics.Rect cropRect, int quality, int rotationDegrees)
            throws encode.EncodeException {
        byte[] nv21 = toNv21(image);
        android.graphics.YuvImage yuv = new android.graphics.YuvImage(nv21, android.graphics.ImageFormat.NV21,
                image.getWidth(), image.getHeight(), null);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (!yuv.compressToJpeg(cropRect, quality, out)) {
            throw new encode.EncodeException("Failed to encode the image to JPEG");
        }
        return out.toByteArray();
    }

    private static byte[] toNv21(camera.ImageProxy image) {
        camera.ImageProxy.Plane[] planes = image.getPlanes();
        java.nio.ByteBuffer y = planes[0].getBuffer();
        java.nio.ByteBuffer u = planes[1].getBuffer();
        java.nio.ByteBuffer v = planes[2].getBuffer();
        int ySize = image.getWidth() * image.getHeight();
        byte[] out = new byte[ySize + ySize / 2];
        y.rewind();
        y.get(out, 0, Math.min(ySize, y.remaining()));
        int index = ySize;
        for (int i = 0; i < ySize / 4 && index + 1 < out.length; i++) {
            out[index++] = v.get(Math.min(i * planes[2].getPixelStride(), v.limit() - 1));
            out[index++] = u.get(Math.min(i * planes[1].getPixelStride(), u.limit() - 1));
        }
        return out;
    }

    /** The style under key in map (a map whose "size" is a number), or null when it is missing. */
    public static styles.EffectStyle X(String key, java.util.Map map) {
        Object value = map == null ? null : map.get(key);
        if (!(value instanceof java.util.Map)) {
            return null;
        }
        Object size = ((java.util.Map) value).get("size");
        return new styles.EffectStyle(size instanceof Number ? Integer.valueOf(((Number) size).intValue()) : null);
    }

    /** Logs a warning under tag. */
    public static void v0(String tag, String message) {
        Log.w(tag, message);
    }
    /** The built-in types of a type's module (U, another class's member under the same shrunk name). */
    public static BuiltIns U(Fj.A_2 type) {
        return BuiltIns.INSTANCE;
    }

    /** The built-in types: m Nothing, n nullable Any. */
    public static final class BuiltIns {
        public static final BuiltIns INSTANCE = new BuiltIns();

        private BuiltIns() {
        }

        public Fj.A_2 m() {
            return new Fj.A_2("kotlin.Nothing");
        }

        public Fj.A_2 n() {
            return new Fj.A_2(new Fj.A_2.Constructor("kotlin.Any"), java.util.Collections.emptyList(), true);
        }
    }
    /** The resend options of an email or SMS prompt (P, another class's member under the same shrunk name). */
    public static zc.c P(zc.c resend) {
        return resend;
    }

    /** Logs an error message under tag. */
    public static void I(String tag, String message) {
        Log.e(tag, message);
    }

    /** Logs an error with its throwable under tag. */
    public static void J(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
