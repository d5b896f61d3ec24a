package app.log;

/**
 * A change in the cameras the device offers: {@link CameraPrioritiesChanged}, a camera becoming
 * available or unavailable, or {@link UnknownCameraStatus}. Each kind names itself in toString.
 */
public abstract class CameraStatus {
}
