// Stand-in for CameraX camera2's CloseCameraDeviceOnCameraGraphCloseQuirk (an AAR): devices whose
// camera must be closed with its graph.
package androidx.camera.camera2.compat.quirk;

public class CloseCameraDeviceOnCameraGraphCloseQuirk {
}
