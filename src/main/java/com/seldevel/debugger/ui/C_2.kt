package com.seldevel.debugger.ui

/**
 * The drag handler of the debugger's floating button: [G] the debugger's view model the moves go
 * to, [B] the panel placement ([U_2]) the drag starts from.
 */
class C_2(@JvmField val G: Any?, @JvmField val B: Any?)
