/*
 * A float held as compose state: snapTo replaces it at once, and getValue returns it boxed.
 */
package components

import state.ComposeState

/** An animated float: [getValue] gives its current value, which [snapTo] sets. */
class FloatAnimation(private var current: Float) : ComposeState {
    override fun getValue(): Any = current

    fun snapTo(value: Float) {
        current = value
    }
}
