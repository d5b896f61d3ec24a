/*
 * Keeps the floating panel's coordinates and flags; b(x, y) is the only writer of x and y, and a
 * packs them afresh through MoveEvent.pack on every read.
 */
package com.seldevel.debugger.ui

import androidx.compose.ui.unit.Density

/**
 * Where the debugger's floating panel is placed: [b] the density it measures with, [d] its measured
 * height in dp, [n] the packed inner padding it was last placed for; b(x, y) places it.
 */
class U_2(@JvmField val b: Density, @JvmField val d: Float) {
    @JvmField
    var n: Long = Long.MIN_VALUE

    /**
     * x and y start at 0, so a packs the origin until b first runs.
     */
    var x = 0f
        private set

    var y = 0f
        private set

    fun b(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    /**
     * r is 0L: both 32-bit halves are zero, which as raw float bits is 0f, so it stands for (0f,
     * 0f).
     */
    companion object {
        /** The place (packed floats) used while the padding stays the same: the origin. */
        @JvmField
        val r: Long = 0L
    }

    /** Whether the panel is collapsed to its button (Boolean). */
    @JvmField
    val i = runtime.ValueHolder(false)

    /** Shows (true) or hides (false) the panel. */
    @JvmField
    val f = transitions.TransitionState(false)

    /** Whether the panel is being dismissed by dragging its button away (Boolean). */
    @JvmField
    val m = runtime.ValueHolder(false)

    /** Where the panel is placed now, packed (x float in the high half, y float in the low half). */
    val a: Long
        get() = debugevents.MoveEvent.pack(x, y)

    /** The capture toast shown over the panel. */
    @JvmField
    val j = ToastState()
}
