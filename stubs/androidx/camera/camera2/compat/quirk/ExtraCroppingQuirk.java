// Stand-in for CameraX camera2's ExtraCroppingQuirk (an AAR): devices whose camera crops more than asked.
package androidx.camera.camera2.compat.quirk;

public class ExtraCroppingQuirk {
}
