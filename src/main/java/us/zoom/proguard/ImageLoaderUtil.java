/*
 * Decodes a local image file on the calling thread and puts it in the view, replacing whatever the
 * view showed before.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads images into views. Images this program has on disk (a path or a file: URL) are shown;
 * it fetches nothing from the network, so other URLs leave the view empty.
 */
public class ImageLoaderUtil {

    public static void loadImage(ImageView view, String url) {
        String path = url;
        if (url != null && url.startsWith("file:")) {
            path = Uri.parse(url).getPath();
        }
        Bitmap bitmap = path != null && new java.io.File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        view.setImageBitmap(bitmap);
    }
}
