// Stand-in for O.d_2, Material's attribute helpers under an obfuscated name: Y reads a boolean
// attribute from the context's theme, or the default when the theme does not set it.
package O;

import android.content.Context;
import android.util.TypedValue;

public final class d_2 {
    private d_2() {
    }

    public static boolean Y(Context context, int attributeResId, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /** The executor that runs each task at once on the calling thread. */
    public static java.util.concurrent.Executor p() {
        return Runnable::run;
    }
    /** A new empty file in the cache folder to copy a font into (I), or null when none can be made. */
    public static java.io.File I(Context context) {
        java.io.File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            java.io.File file = new java.io.File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (java.io.IOException e) {
                // try the next name
            }
        }
        return null;
    }

    /** Copies the raw resource id into file (j); false when it can't be read or written. */
    public static boolean j(java.io.File file, android.content.res.Resources resources, int id) {
        try (java.io.InputStream in = resources.openRawResource(id);
             java.io.OutputStream out = new java.io.FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (java.io.IOException | android.content.res.Resources.NotFoundException e) {
            return false;
        }
    }
    /** The error messages of a prompt, by error (u); none when the map is absent. */
    public static java.util.Map<String, String> u(zc.c messages) {
        java.util.Map<String, String> result = new java.util.HashMap<>();
        if (messages == null) {
            return result;
        }
        for (String key : messages.keys()) {
            zc.g_2 value = messages.b(key);
            if (value != null && value.y() != null) {
                result.put(key, value.y());
            }
        }
        return result;
    }
}
