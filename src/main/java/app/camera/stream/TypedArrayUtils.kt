package app.camera.stream

import sync.CounterState

object TypedArrayUtils {
    /** A new shared count starting at value. */
    @JvmStatic
    fun create(value: Int): CounterState = CounterState(value)
}
