// Stand-in for CameraX's ImageCapture (an AAR): the still-capture use case.
package androidx.camera.core;

/**
 * Empty here, so nothing is captured. CameraX builds an ImageCapture with ImageCapture.Builder and
 * captures through takePicture.
 */
public final class ImageCapture extends UseCase {
}
