// Stand-in for CameraX's Preview (an AAR): SurfaceProvider is asked for a surface to show the
// preview on; a is handed the request, and passes it on to onSurfaceRequested.
package androidx.camera.core;

public final class Preview extends UseCase {
    /**
     * There is no Builder here, so no Preview can be made. CameraX builds one with
     * Preview.Builder.
     */
    private Preview() {
    }

    public interface SurfaceProvider {
        default void a(Object surfaceRequest) {
            onSurfaceRequested((SurfaceRequest) surfaceRequest);
        }

        void onSurfaceRequested(SurfaceRequest request);
    }
}
