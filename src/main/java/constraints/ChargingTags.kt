/*
 * Holds the charging tracker's log tag, built once by the logger.
 */
package constraints

import app.work.logger.Logger

/** The log tag of the charging tracker. */
object ChargingTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
