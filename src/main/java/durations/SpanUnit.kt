/*
 * Each constant wraps the matching TimeUnit, which SpanUnits.convert uses. Reordering the
 * constants changes compareTo, which follows declaration order.
 */
package durations

import java.util.concurrent.TimeUnit

/** Units of a time span, finest first, so that compareTo orders them by size. */
enum class SpanUnit(val timeUnit: TimeUnit) {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS),
}
