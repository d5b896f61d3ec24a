// Stand-in for CameraX's quirk (an AAR): a device whose JPEG images carry broken metadata before
// the image data, so the data is cut out from its start-of-scan or start-of-image marker.
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk {
}
