/*
 * Joins item timelines end to end, offsetting period indexes and reporting each item as its own
 * window.
 */
package player

import mediacommon.Timeline

/** The timeline of a playlist: the timelines of its items one after another, one window each. */
class PlaylistTimeline(val timelines: Array<Timeline>) : Timeline() {
    override fun isEmpty() = timelines.all { it.isEmpty() }

    override val periodCount: Int get() = timelines.sumOf { it.periodCount }

    override fun indexOfPeriod(uid: Any?): Int {
        // Adds the period counts of earlier items: with items of 2 and 3 periods, index 1 of the
        // second gives 3.
        var offset = 0
        for (timeline in timelines) {
            val index = timeline.indexOfPeriod(uid)
            if (index != -1) return offset + index
            offset += timeline.periodCount
        }
        return -1
    }

    override fun getPeriodByUid(uid: Any?, period: Period): Period {
        for ((item, timeline) in timelines.withIndex()) {
            if (timeline.indexOfPeriod(uid) != -1) {
                timeline.getPeriodByUid(uid, period)
                // The item's place in the array replaces the window index its own timeline set.
                period.windowIndex = item
                return period
            }
        }
        throw IllegalArgumentException("No period with uid $uid")
    }
}
