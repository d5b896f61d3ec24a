package app.debugger.model

/** Something the user did in the debugger panel, named by [name]. */
data class DebuggerEvent(val name: String)
