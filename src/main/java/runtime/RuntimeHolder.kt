/*
 * Shares one event flow through instance; up to 64 events wait in its buffer for slow collectors.
 */
package runtime

import kotlinx.coroutines.flow.MutableSharedFlow

/** The runtime's events, as a flow that the Flutter plugin forwards to Dart. */
class RuntimeHolder {
    val events = MutableSharedFlow<RequestContext>(extraBufferCapacity = 64)

    companion object {
        @JvmField
        val instance = RuntimeHolder()
    }
}
