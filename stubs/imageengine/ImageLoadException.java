// Stand-in for the image loading library's load failure (Glide's GlideException).
package imageengine;

public class ImageLoadException extends Exception {
    public ImageLoadException(String message) {
        super(message);
    }
}
