package app.camera.stream

import state.ValueCell
import sync.CounterState

object TypedArrayUtils {
    /** A new shared count starting at value. */
    @JvmStatic
    fun create(value: Int): CounterState = CounterState(value)

    /** A new shared cell holding value. */
    @JvmStatic
    fun cellOf(value: Any?): ValueCell = ValueCell(value)
}
