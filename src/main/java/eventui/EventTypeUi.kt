/*
 * Two when expressions map a nullable TableProto to a drawable and a string resource, with null
 * standing for all types. Both are exhaustive over the enum, so a new TableProto constant fails to
 * compile until each gets a branch. Icons and titles must be kept in step by hand.
 */
package eventui

import com.seldevel.R
import events.TableProto

/** The icon the debugger shows for an event type; null (all types) has its own. */
fun TableProto?.getIconRes(): Int = when (this) {
    null -> R.drawable.debugger_event_all
    TableProto.SCREEN_VIEW -> R.drawable.debugger_event_screen
    TableProto.CUSTOM_EVENT -> R.drawable.debugger_event_custom
    TableProto.PUSH -> R.drawable.debugger_event_push
    TableProto.IN_APP_MESSAGE -> R.drawable.debugger_event_in_app
}

/** The title the debugger shows for an event type; null (all types) has its own. */
fun TableProto?.getTitleString(): Int = when (this) {
    null -> R.string.debugger_event_type_all
    TableProto.SCREEN_VIEW -> R.string.debugger_event_type_screen
    TableProto.CUSTOM_EVENT -> R.string.debugger_event_type_custom
    TableProto.PUSH -> R.string.debugger_event_type_push
    TableProto.IN_APP_MESSAGE -> R.string.debugger_event_type_in_app
}
