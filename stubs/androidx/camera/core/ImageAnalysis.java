// Stand-in for CameraX's ImageAnalysis (an AAR): the frame-analysis use case.
package androidx.camera.core;

/**
 * Empty here. CameraX makes an ImageAnalysis through ImageAnalysis.Builder and sets its analyzer
 * on it.
 */
public final class ImageAnalysis extends UseCase {
}
