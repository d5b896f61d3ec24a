// Stand-in for Airship layout info internals (an AAR, under a short package name): a state update
// (the key it writes), the updates a selection state sends, and a button's info (its id,
// reporting metadata, actions, event handlers and click behaviours).
package layoutinfo

import buttons.ButtonBehavior

class StateUpdate(val key: String)

class StateActions(private val selected: Any?, private val unselected: Any?, private val pending: Any?) {
    fun selectedUpdate(): Any? = selected
    fun unselectedUpdate(): Any? = unselected
    fun pendingUpdate(): Any? = pending
}

class ButtonInfo(
    val identifier: String,
    private val metadata: Any?,
    val actions: Map<String, Any?>,
    private val handlers: List<Any>,
    private val behaviors: List<ButtonBehavior>
) {
    fun reportingMetadata(): Any? = metadata
    fun eventHandlers(): List<Any> = handlers
    fun clickBehaviors(): List<ButtonBehavior> = behaviors
}
