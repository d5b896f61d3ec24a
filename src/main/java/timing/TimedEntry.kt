package timing

/** An entry made at [time] (ms), named [label]. */
class TimedEntry(@JvmField val time: Long, @JvmField val label: String)
