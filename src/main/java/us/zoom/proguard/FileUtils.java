/*
 * Checks and deletes local files by path; null or empty paths give false.
 */
package us.zoom.proguard;

import java.io.File;

/** Local files by path. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Whether a file (not a folder) is at the path. */
    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /** Deletes the file at the path; whether it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // Nothing at the path counts as success, so deleting twice returns true both times.
        return !file.exists() || file.delete();
    }
}
