/*
 * Receives paired events and passes each event's name and body to the owner's sendEvent, but only
 * while the paired JobContext reports attached; a kind other than 2 ignores every value.
 */
package collectors

import app.flutter.bridge.JobContext
import com.airship.flutter.AirshipPlugin
import kotlinx.coroutines.flow.FlowCollector
import runtime.RequestContext

/**
 * Kind 2: takes each runtime event paired with the plugin's state, and hands the event to the
 * plugin's Dart channel while an engine is attached; events met while none is are dropped.
 */
class EventFlowSource(private val owner: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                // The value must be a Pair of a RequestContext and a JobContext, and the owner
                // must be the plugin class, or these casts throw ClassCastException.
                val pair = value as Pair<*, *>
                val event = pair.first as RequestContext
                if ((pair.second as JobContext).attached) {
                    (owner as AirshipPlugin).sendEvent(event.name, event.body)
                }
            }
        }
    }
}
