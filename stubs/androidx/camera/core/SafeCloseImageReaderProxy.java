// Stand-in for CameraX's SafeCloseImageReaderProxy (an AAR): wraps a reader so that closing it
// more than once is harmless.
package androidx.camera.core;

import java.nio.ByteBuffer;

public final class SafeCloseImageReaderProxy implements ImageReaderProxy {
    private final ImageReaderProxy reader;
    private boolean closed;

    public SafeCloseImageReaderProxy(ImageReaderProxy reader) {
        this.reader = reader;
    }

    @Override public int getWidth() { return reader.getWidth(); }
    @Override public int getHeight() { return reader.getHeight(); }
    @Override public int getImageFormat() { return reader.getImageFormat(); }
    @Override public int getMaxImages() { return reader.getMaxImages(); }

    @Override
    public synchronized ImageProxy newImage(ByteBuffer pixels) {
        return closed ? null : reader.newImage(pixels);
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        reader.close();
    }
}
