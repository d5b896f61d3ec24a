/*
 * Wraps a request's result with its status, an optional message and an error code, and posts such
 * states as one-time Event values on LiveData. Each factory leaves the fields it does not take
 * null, and postValue hands delivery to the main thread.
 */
package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.repository.other.Status

/**
 * A request's data with where it stands: loading, done, or failed with a message or error code.
 * Loading and failed states may still carry the data already had.
 */
class ResourceState<T>(
    val status: Status,
    val data: T?,
    val message: String? = null,
    val errorCode: String? = null
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): ResourceState<T> = ResourceState(Status.SUCCESS, data)

        @JvmStatic
        fun <T> error(message: String?, data: T?): ResourceState<T> = ResourceState(Status.ERROR, data, message)

        @JvmStatic
        fun <T> loading(data: T?): ResourceState<T> = ResourceState(Status.LOADING, data)
    }
}

/** Posts a request's start as a one-time event. */
fun <T> MutableLiveData<Event<ResourceState<T>>>.postLoading() {
    postValue(Event(ResourceState.loading(null)))
}

/** Posts a request's success as a one-time event. */
fun <T> MutableLiveData<Event<ResourceState<T>>>.postSuccess(data: T? = null) {
    postValue(Event(ResourceState.success(data)))
}

/** Posts a request's failure, with its error code, as a one-time event. */
fun <T> MutableLiveData<Event<ResourceState<T>>>.postError(errorCode: String?) {
    // Sets the error code but no message, unlike ResourceState.error, which sets a message and no
    // code.
    postValue(Event(ResourceState(Status.ERROR, null, null, errorCode)))
}
