/*
 * Reads source.value afresh on every invoke, so each call sees the state's latest value.
 */
package app.player3

import state.ComposeState

/**
 * Reads a state's current value, as the block of a flow of that state's values (FlowCollectionJob
 * makes it with kind 1 for an offset state).
 */
class Reflection(private val source: ComposeState, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source.value
}
