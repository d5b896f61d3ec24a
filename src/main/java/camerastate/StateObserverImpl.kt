/*
 * Adapts a LiveData observer to StateObserver and passes on only CameraState values.
 */
package camerastate

import androidx.lifecycle.Observer
import camera.tasks.CameraState

/** Hands each state a camera's live value takes to [observer]. */
class StateObserverImpl(private val observer: StateObserver) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Null values and values of any other type are dropped without notice.
        if (value is CameraState) observer.onStateChanged(value)
    }
}
