// Stand-in for CameraX's Preview (an AAR): SurfaceProvider is asked for a surface to show the
// preview on; a is handed the request.
package androidx.camera.core;

public final class Preview {
    private Preview() {
    }

    public interface SurfaceProvider {
        void a(Object surfaceRequest);
    }
}
