/*
 * A fixed two-entry table: a[0] is 1 and a[1] is 2.
 */
package com.seldevel.debugger.ui

/**
 * How each capture failure reason is shown, by the reason's ordinal: 1 with a title and a
 * description, 2 with none.
 */
object Z_2 {
    @JvmField
    val a = intArrayOf(1, 2)
}
