/*
 * Holds a sheet's offset in a volatile field that EditLoop writes and that offset reads.
 */
package app.form

import app.runtime.FloatValue

/** A sheet's state: its [draggable] part, at an offset from the top. */
class FormState(offset: Float) {
    /** What drags the sheet: [position] is where it is now, [offset] reads it. */
    class Draggable(@Volatile @JvmField var position: Float) {
        /**
         * Each read builds a new FloatValue around a lambda that reads position when it is
         * invoked.
         */
        val offset: Any get() = FloatValue { position }
    }

    @JvmField
    val draggable = Draggable(offset)
}
