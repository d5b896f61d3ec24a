// Stand-in for CameraX's SurfaceRequest (an AAR): a request for a surface of a resolution; the
// surface given is kept. No camera draws on it here, so it is never handed back and the result
// listener is not called.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class SurfaceRequest {
    private final Size resolution;
    private Surface surface;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Object> resultListener) {
        // executor and resultListener are ignored, so the listener never hears back. CameraX calls
        // it with a Result once the surface is no longer in use.
        this.surface = surface;
    }
}
