/*
 * Holds one shared CameraStatus value, built in the static initializer, that prints as its fixed
 * name.
 */
package app.log;

public final class UnknownCameraStatus extends CameraStatus {
    public static final UnknownCameraStatus instance;

    static {
        UnknownCameraStatus unknownCameraStatus = new UnknownCameraStatus();
        instance = unknownCameraStatus;
    }

    public final String toString() {
        return "UnknownCameraStatus";
    }
}
