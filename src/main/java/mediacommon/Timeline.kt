/*
 * Abstract lookup of media periods by uid. indexOfPeriod gives a position or -1. getPeriodByUid
 * writes into a Period the caller passes and returns that same object, so one Period can be reused
 * across lookups.
 */
package mediacommon

/** The periods of a piece of media, found by their uid. */
abstract class Timeline {
    abstract fun isEmpty(): Boolean

    /** How many periods the timeline holds; one unless a timeline says otherwise. */
    open val periodCount: Int get() = 1

    /** The index of the period with [uid], or -1. */
    abstract fun indexOfPeriod(uid: Any?): Int

    /** Fills [period] with the period that has [uid] and returns it. */
    abstract fun getPeriodByUid(uid: Any?, period: Period): Period

    /** A period: the window it belongs to and where it starts in that window. */
    class Period {
        var windowIndex = 0
        var positionInWindowUs = 0L
    }
}
