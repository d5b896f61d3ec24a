/*
 * Draws one event row of a lazy list, reading the row's index and composer from the second and
 * third arguments; the first and fourth are not used. The label, height and tap action come from
 * the event at that index, the properties object and the model's q1 flow.
 */
package com.seldevel.debugger.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.clickable
import app.debugger.model.DebuggerEvent
import com.seldevel.debugger.DebuggerViewModel
import runtime.RuntimeComposer
import textui.TextComponents

/**
 * One row of the debugger's event list (item scope, index, composer, changed): the event's name,
 * in a row of [properties]' height; tapping it selects the event in [model]. [kind] 0 is the event
 * list's row, the only kind here.
 */
class H_2(val list: List<*>, val properties: T_2, val model: DebuggerViewModel, val kind: Int) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    /** What tapping a row does. */
    class RowClick(val onClick: () -> Unit)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        if (kind != 0) throw IllegalArgumentException("Unknown row $kind")
        val index = (p2 as Number).toInt()
        val composer = p3 as RuntimeComposer
        /**
         * The item at that index must be a DebuggerEvent; anything else fails the cast.
         */
        val event = list[index] as DebuggerEvent
        /**
         * Worked: with showIndex on, an event named tap at index 0 gives "1. tap".
         */
        val label = if (properties.showIndex) "${index + 1}. ${event.name}" else event.name
        TextComponents.Text(
            label, Modifier.height(properties.rowHeightDp.dp).clickable(onClick = RowClick { model.q1.value = event }.onClick), null, 0L, null, null, 0L, 0L, 0, false, 1, 1, null,
            composer, 0, 0, 0b1011_1111_1100
        )
        return Unit
    }
}
