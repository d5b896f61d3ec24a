// Stand-in for CameraX's ImageReaderProxys (an AAR): makes readers that live only in memory.
package androidx.camera.core;

import java.nio.ByteBuffer;

public final class ImageReaderProxys {
    private ImageReaderProxys() {
    }

    /**
     * Lives in memory only, with no Surface. CameraX's isolated reader wraps an
     * android.media.ImageReader of this size, format and maxImages.
     */
    public static ImageReaderProxy createIsolatedReader(int width, int height, int format, int maxImages) {
        return new ImageReaderProxy() {
            private boolean closed;
            private int open;

            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public int getImageFormat() { return format; }
            @Override public int getMaxImages() { return maxImages; }

            @Override
            public synchronized ImageProxy newImage(ByteBuffer pixels) {
                if (closed || open >= maxImages) {
                    return null;
                }
                open++;
                return new ImageProxy() {
                    private boolean imageClosed;

                    @Override public int getWidth() { return width; }
                    @Override public int getHeight() { return height; }
                    @Override public int getFormat() { return format; }
                    @Override public ByteBuffer getBuffer() { return pixels; }

                    @Override
                    public void close() {
                        synchronized (this) {
                            if (imageClosed) return;
                            imageClosed = true;
                        }
                        release();
                    }
                };
            }

            private synchronized void release() {
                open--;
            }

            @Override
            public synchronized void close() {
                closed = true;
            }
        };
    }
}
