/*
 * Each emitted value is dispatched on kind. Any kind other than 14 throws on the first emission,
 * not at construction, so a wrong kind shows up only once the flow emits.
 */
package app.logging

import app.dispatch.DefaultValueMatcher
import kotlinx.coroutines.flow.FlowCollector

/** Collects a screen's events; [kind] picks the action. Kind 14 hands each event to the screen's handler. */
class ActionCollector(private val handler: DefaultValueMatcher, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            14 -> handler(value)
            else -> throw IllegalArgumentException("unknown action kind $kind")
        }
    }
}
