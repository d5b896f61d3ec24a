/*
 * Key lookup for the debugger's event list; an index past the list's end throws.
 */
package com.seldevel.debugger.ui

import app.debugger.model.DebuggerEvent

/**
 * Keys of the debugger's event list by index: [kind] 0 the item's key (the event's name with its
 * place, as names repeat), 1 its content type (the item's class).
 */
class G_2(val list: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = when (kind) {
        // Worked: an event named tap at index 3 gives "tap#3"; a non-event item gives the bare
        // index 3.
        0 -> (list[index] as? DebuggerEvent)?.let { "${it.name}#$index" } ?: index
        1 -> list[index]?.javaClass?.name
        else -> throw IllegalArgumentException("Unknown key $kind")
    }
}
