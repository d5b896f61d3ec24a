/*
 * Single-method interface, so a lambda receiving the chosen TableProto can be passed wherever it
 * is expected.
 */
package com.seldevel.debugger.ui

import events.TableProto

/** Told which event type the debugger's event list is filtered to; null shows every type. */
fun interface FilterSelectionHandler {
    fun onFilterSelected(type: TableProto?)
}
