/*
 * Holds the panel's toggles, pending action, container size and offset, which moveTo packs from
 * two floats into one Long.
 */
package com.seldevel.debugger.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import runtime.RuntimeCalls
import toggles.ToggleStates

/**
 * The debugger panel's state on screen: whether it is shown, dragged and expanded, the action
 * waiting to run, the size of its container and where the panel is ([offset]). [panelSize] is the
 * panel's side in dp, at [density].
 */
class UiState(@JvmField val density: Density, @JvmField val panelSize: Float) {
    /**
     * All three toggles start false.
     */
    @JvmField
    val visibleState = ToggleStates(false)

    @JvmField
    val draggingState = ToggleStates(false)

    @JvmField
    val expandedState = ToggleStates(false)

    @JvmField
    val pendingAction: MutableState<Any?> = RuntimeCalls.mutableStateOf(null)

    /** The container's size in pixels: width in the high 32 bits, height in the low. */
    @JvmField
    var containerSize: Long = 0L

    /** The panel's top left in pixels: x's float bits in the high 32 bits, y's in the low. */
    var offset: Long = 0L
        private set

    fun moveTo(x: Float, y: Float) {
        // The mask keeps a negative y from sign-extending over x: y = -1f has raw bits 0xBF800000,
        // which toLong would widen to 0xFFFFFFFFBF800000. With x = 1f and y = 2f the result is
        // 0x3F80000040000000.
        offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
