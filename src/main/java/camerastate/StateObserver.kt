/*
 * A single-method callback, so a lambda can receive each camera state.
 */
package camerastate

import camera.tasks.CameraState

/** Told each new state of a camera. */
fun interface StateObserver {
    fun onStateChanged(state: CameraState)
}
