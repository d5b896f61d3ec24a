package com.seldevel.debugger.ui

/** How the debugger's event rows look: the height of a row in dp and whether rows show their place. */
data class T_2(val rowHeightDp: Int, val showIndex: Boolean)
