// Stand-in for CameraX's ImageProxy (an AAR): an image of a given size and format whose pixels
// are held in one buffer until it is closed.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    int getFormat();

    /**
     * CameraX's ImageProxy has no getBuffer: its pixels come per plane from getPlanes.
     */
    ByteBuffer getBuffer();

    @Override
    void close();
}
