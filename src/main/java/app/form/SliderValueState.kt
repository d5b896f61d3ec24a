/*
 * Holds a slider's value, clamped into its range, along with its step count and a finish callback.
 */
package app.form

import app.spec.Spec

/**
 * A slider's state: its [value] (kept within [range]), the number of [steps] between the range's
 * ends (0 for a continuous slider) and what runs when a change is finished.
 */
class SliderValueState(value: Float, @JvmField val steps: Int, @JvmField val onFinished: Function0<Unit>?, @JvmField val range: Spec) {
    /**
     * A property initializer does not go through the setter, so the first value is clamped here
     * too.
     */
    var value: Float = value.coerceIn(range.start, range.endInclusive)
        set(value) {
            // For example, with a range of 0 to 10, setting 12 stores 10. coerceIn throws if the
            // range's start is greater than its end.
            field = value.coerceIn(range.start, range.endInclusive)
        }
}
