package com.seldevel.debugger.ui

import T1.H_2
import androidx.compose.ui.platform.J_2
import x1.e_2

internal class OnDrawModifier(
    private val onDraw: (H_2) -> Unit,
) : e_2, J_2() {

    // Draws the content first, then the extra drawing on top.
    override fun i(scope: H_2) {
        scope.a()
        onDraw(scope)
    }

    /**
     * Equality and hashCode both depend only on onDraw, so two modifiers match only when their
     * onDraw values compare equal.
     */
    override fun equals(other: Any?) = other is OnDrawModifier && onDraw == other.onDraw

    override fun hashCode() = onDraw.hashCode()
}
