/*
 * Holds the battery-not-low tracker's log tag, built once by the logger.
 */
package constraints

import app.work.logger.Logger

/** The log tag of the battery-not-low tracker. */
object BatteryTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
