// Stand-in for td.g_2, an obfuscated class of the chat widget's file helpers: l saves a downloaded
// file under a name in the app's pictures folder (the gallery of this stand-in).
package td;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class g_2 {
    private g_2() {
    }

    /** Copies file to name in the pictures folder; the saved file, or null when it could not be saved. */
    public static File l(Context context, Object unused, File file, String name) {
        if (file == null) {
            return null;
        }
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            return null;
        }
        File target = new File(folder, name);
        try {
            folder.mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target;
        } catch (IOException e) {
            return null;
        }
    }
}
