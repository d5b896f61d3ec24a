/*
 * Runs after each layout. The overflow flag always mirrors the latest result, and only an
 * overflowing result shrinks the style for the next layout.
 */
package richtextui

import runtime.MutableValue
import textlayout.ResolvedTextStyle
import textlayout.TextLayoutResult

/**
 * Told how the label's text was laid out: text that overflows its room is tried again a tenth
 * smaller (down to 1sp), and [overflow] says whether it still overflows.
 */
class TextLayoutCallback(private val style: MutableValue, private val runs: MutableValue, private val overflow: MutableValue) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val layout = result as TextLayoutResult
        overflow.value = layout.hasVisualOverflow
        if (layout.hasVisualOverflow) {
            val current = style.value as ResolvedTextStyle
            // For example, 20sp goes to 18sp, 1.05sp is clamped to 1sp, and at 1sp or less nothing
            // shrinks any further.
            if (current.fontSize > 1f) style.value = current.copy(fontSize = maxOf(1f, current.fontSize * 0.9f))
        }
    }
}
