/*
 * Holds the storage-not-low tracker's log tag, built once by the logger.
 */
package constraints

import app.work.logger.Logger

/** The log tag of the storage-not-low tracker. */
object StorageTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
}
