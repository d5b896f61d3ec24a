/*
 * Owns a mutable live state and hands it out only as read-only LiveData, so outside code can
 * observe it but not set it.
 */
package camerastate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import camera.tasks.CameraInfoSource

/** A camera's information: its state as a live value. */
class CameraInfoImpl : CameraInfoSource {
    private val state = MutableLiveData<Any?>()

    override fun getStateLiveData(): LiveData<Any?> = state
}
