// Stand-in for CameraX's UseCase (an AAR): the base class of a camera use (preview, capture,
// analysis, stream sharing). Only the type is used here.
package androidx.camera.core;

public abstract class UseCase {
    protected UseCase() {
    }
}
