// Stand-in for CameraX's ImageReaderProxy (an AAR): a source of images of one size and format that
// hands out at most maxImages at a time.
package androidx.camera.core;

/**
 * CameraX's ImageReaderProxy hands out images through acquireLatestImage and acquireNextImage.
 * newImage, which wraps pixels the caller gives, is not part of it.
 */
public interface ImageReaderProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    int getImageFormat();

    int getMaxImages();

    /** A new image of this reader's size and format over the given pixels, or null once closed. */
    ImageProxy newImage(java.nio.ByteBuffer pixels);

    @Override
    void close();
}
