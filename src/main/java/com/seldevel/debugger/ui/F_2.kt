/*
 * Single-method interface, so a lambda taking the action id can stand in for it.
 */
package com.seldevel.debugger.ui

/** What the debugger does when one of its actions (named by the action's id) is chosen. */
fun interface F_2 {
    fun invoke(action: String)
}
