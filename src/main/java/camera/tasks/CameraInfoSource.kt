/*
 * Lets observers follow a camera's state through LiveData.
 */
package camera.tasks

import androidx.lifecycle.LiveData

/** Gives a camera's state as a live value. */
interface CameraInfoSource {
    fun getStateLiveData(): LiveData<Any?>
}
