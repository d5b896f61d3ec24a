/*
 * Decodes a chat file's locally downloaded preview into a Bitmap, through one shared instance.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belrozo.videobox.view.mm.MMZoomFile;

import java.io.File;

/** Loads the thumbnails of chat files from their downloaded previews. */
public class ZmFileManager {
    private static final ZmFileManager instance = new ZmFileManager();

    public static ZmFileManager getInstance() {
        return instance;
    }

    /** The file's preview picture (or its video's), or null while none is downloaded. */
    public Bitmap loadThumbnail(MMZoomFile file) {
        if (file == null) {
            return null;
        }
        // The picture preview is tried first; a null or empty path falls back to the attachment
        // preview.
        String path = file.getPicturePreviewPath();
        if (path == null || path.isEmpty()) {
            path = file.getAttachmentPreviewPath();
        }
        // Checking that the file exists skips decoding a path not yet written;
        // BitmapFactory.decodeFile still returns null for data it can't decode.
        if (path == null || path.isEmpty() || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
