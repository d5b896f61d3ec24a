/*
 * Counts draws in drawn only when the overflow value is not true, so both false and an unset null
 * are counted.
 */
package richtextui

import runtime.MutableValue

/**
 * Draws a rich text label's content only while it fits: while [overflow] holds true the draw is
 * skipped (the label shrinks its text first). [kind] picks the callback of a shared set (3 here).
 */
class OverflowDrawCallback(private val overflow: MutableValue, val kind: Int) : (Any?) -> Unit {
    var drawn = 0
        private set

    override fun invoke(drawScope: Any?) {
        if (overflow.value != true) drawn++
    }
}
