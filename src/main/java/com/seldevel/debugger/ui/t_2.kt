/*
 * Reads one packed Long back as two floats, x from its high 32 bits and y from its low ones.
 */
package com.seldevel.debugger.ui

/** Where the debugger's floating button was last placed in the window, packed (x high, y low). */
class t_2 {
    @JvmField
    var position: Long = 0L

    val x: Float get() = java.lang.Float.intBitsToFloat((position shr 32).toInt())

    val y: Float get() = java.lang.Float.intBitsToFloat(position.toInt())
}
