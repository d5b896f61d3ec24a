package app.ranges

/** Ranges to add to a [RangeSet]: inclusive [lo, hi] pairs, and a sign that is negative to add their complement. */
class RangeSource(val mode: Int, val ranges: IntArray)
