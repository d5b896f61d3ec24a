/*
 * Counts the device's cameras through the platform CameraManager and falls back to 0 whenever the
 * count can't be read.
 */
package com.belrozo.nydus.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import us.zoom.libtools.ZmBaseApplication;

/** The device's cameras, as the meeting's video uses them. */
public final class ZMCameraMgr {
    private ZMCameraMgr() {
    }

    /** How many cameras the device has (0 when it cannot tell). */
    public static int getNumberOfCameras() {
        Context context = ZmBaseApplication.getAppContext();
        CameraManager manager = context == null ? null : (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // No app context, or no camera service, means 0.
        if (manager == null) {
            return 0;
        }
        try {
            return manager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            // A CameraAccessException from listing the ids also yields 0.
            return 0;
        }
    }
}
