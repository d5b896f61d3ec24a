package durations

/** Conversions between [SpanUnit]s. */
object SpanUnits {
    /** [value] in [from] expressed in [to]; coarser targets truncate, overflow saturates. */
    @JvmStatic
    fun convert(value: Long, from: SpanUnit, to: SpanUnit): Long = to.timeUnit.convert(value, from.timeUnit)
}
