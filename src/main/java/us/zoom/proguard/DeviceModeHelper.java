/*
 * The mode 5 default follows TabletUtils.isTabletMode on every call. Video-scene support is a
 * static flag stored by its setter and stays false until the setter runs.
 */
package us.zoom.proguard;

/**
 * What the device's layout allows for the meeting's scenes: a tablet opens the main scene in its
 * speaker-and-strip mode (5), and the gallery shows live video where the video engine reports it can.
 */
public final class DeviceModeHelper {
    private DeviceModeHelper() {
    }

    private static boolean videoSceneSupported;

    public static boolean isMode5Default() {
        return TabletUtils.isTabletMode();
    }

    public static boolean isVideoSceneSupported() {
        return videoSceneSupported;
    }

    public static void setVideoSceneSupported(boolean supported) {
        videoSceneSupported = supported;
    }
}
