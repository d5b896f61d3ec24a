/*
 * Holds the open camera's id and the flashlight flag, and tells registered CameraCallback
 * listeners of each change in the order they were added. Selecting the camera that is already open
 * does nothing and notifies no one, and so does closing when no camera is open.
 */
package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The camera of the clips recording: which one is open, and the flashlight. Its listeners are told
 * before a switch, of the camera selected, and of its closing.
 */
class CameraMgr {
    private val listeners = CopyOnWriteArrayList<CameraCallback>()
    private var flashlightOn = false

    var cameraId: String? = null
        private set

    fun addListener(listener: CameraCallback) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: CameraCallback) {
        listeners.remove(listener)
    }

    fun isFlashlightOn(): Boolean = flashlightOn

    /** Turns the flashlight on or off; only while a camera is open. */
    fun setFlashlightOn(on: Boolean) {
        // With no camera open the flag is stored as false, but listeners are still told that the
        // state changed.
        flashlightOn = on && cameraId != null
        listeners.forEach { it.onCameraStateChanged() }
    }

    /** Opens camera [id], switching from the open one. */
    fun selectCamera(id: String) {
        if (id == cameraId) return
        // onBeforeSwitchCamera fires only when moving from one open camera to another, before
        // cameraId changes; a first selection goes straight to onCameraSelected.
        if (cameraId != null) listeners.forEach { it.onBeforeSwitchCamera() }
        cameraId = id
        listeners.forEach { it.onCameraSelected(id) }
    }

    /** Closes the open camera (the flashlight goes off with it). */
    fun closeCamera() {
        if (cameraId == null) return
        cameraId = null
        flashlightOn = false
        listeners.forEach { it.onCameraClosed() }
    }
}
