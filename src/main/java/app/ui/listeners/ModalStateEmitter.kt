package app.ui.listeners

import com.urbanairship.android.layout.ui.ModalActivity
import modal.ModalDismissEvent
import modal.ModalStateEvent
import collector.FlowCollector

/**
 * State handler dispatched by [caseIndex]. Case 0 closes the modal activity.
 */
class ModalStateEmitter(
    val activity: ModalActivity,
    val caseIndex: Int
) : FlowCollector<Any> {
    /**
     * Case 0 takes a dismiss event and every other index a state event; a value of the other type
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any) {
        when (caseIndex) {
            0 -> {
                val dismiss = value as ModalDismissEvent
                activity.finishAfterTransition()
            }
            else -> {
                // The cast checks the type, but this state value is not used further.
                val state = value as ModalStateEvent
                // The external listener is a lateinit property; reading it fails when it was never set.
                val listener = activity.m0
            }
        }
    }
}
