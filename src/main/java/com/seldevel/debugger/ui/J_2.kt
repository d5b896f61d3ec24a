/*
 * Reports the panel's settled state to the view model and clears the panel's m flag on close.
 */
package com.seldevel.debugger.ui

import app.debugger.model.DebuggerEvent
import com.seldevel.debugger.DebuggerViewModel
import kotlinx.coroutines.CoroutineScope
import runtime.EffectBlock
import transitions.TransitionState

/**
 * Started each time the panel's [transition] settles on a new state: the view model is told that
 * the panel opened or closed. [state] is the panel it belongs to.
 */
class J_2(
    private val transition: TransitionState,
    private val state: U_2,
    private val viewModel: DebuggerViewModel,
    continuation: Any?,
) : EffectBlock {
    override suspend fun run(scope: CoroutineScope) {
        // While the transition is moving nothing is reported, so only settled states produce an
        // event.
        if (!transition.isIdle()) return
        // Any value but true counts as closed.
        val open = transition.current.value == true
        viewModel.K1(DebuggerEvent(if (open) "panel_opened" else "panel_closed"))
        if (!open) state.m.value = false
    }
}
