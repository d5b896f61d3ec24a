package us.zoom.proguard

import java.util.TimeZone

/** The time zones the pickers offer, by id. */
object ZmTimeZoneUtils {

    /** The zone of the id; an unknown id gives GMT, as TimeZone does. */
    @JvmStatic
    fun findTimeZone(id: String?): TimeZone = TimeZone.getTimeZone(id ?: "GMT")

    /** Every zone the platform knows, one per distinct offset and name, ordered by offset then name. */
    @JvmStatic
    fun getTimeZones(): List<TimeZone> =
        TimeZone.getAvailableIDs().map { TimeZone.getTimeZone(it) }
            .distinctBy { it.rawOffset to it.displayName }
            .sortedWith(compareBy({ it.rawOffset }, { it.displayName }))
}
