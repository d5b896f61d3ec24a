/*
 * Builds lists from kept chats and time zones for the chat screen's dialogs. The zone maps share
 * one offset format, taken at the current instant so that daylight saving in effect now is
 * included. A time zone search filters on name, id and offset text.
 */
package app.util

import app.chat.sync.ConversationSyncer

/** Lists of the kept chats for the chat screen's dialogs. */
object ColorUtils {
    /**
     * The kept chats a trigger started (auto chats), newest message first, one line each: the
     * chat's id, its conversation id, its status and its question.
     */
    @JvmStatic
    fun getAutoChatsList(): ArrayList<String> =
        ConversationSyncer.allChats().filter { it.isTriggeredChat }.sortedByDescending { it.lastmsgtime }
            .mapTo(ArrayList()) { "${it.chid} ${it.convID ?: "-"} ${it.status} ${it.question ?: ""}".trimEnd() }

    /**
     * The device's time zone for an answer: "gmt" its offset now ("GMT+05:30"), "name" its long
     * name, "tz_name" its id ("Asia/Kolkata").
     */
    @JvmStatic
    fun getCurrentTimeZone(): Map<String, String> {
        val zone = java.util.TimeZone.getDefault()
        val now = java.util.Date()
        // The display name switches to its daylight form while daylight saving is in effect.
        return mapOf("gmt" to gmtOffset(zone, now), "name" to zone.getDisplayName(zone.inDaylightTime(now), java.util.TimeZone.LONG), "tz_name" to zone.id)
    }

    /** The zone's offset at [now] as "GMT+05:30". */
    private fun gmtOffset(zone: java.util.TimeZone, now: java.util.Date): String {
        // Integer minutes truncate toward zero, so the sign is taken first and the absolute value
        // is split: -210 gives "GMT-03:30".
        val offset = zone.getOffset(now.time) / 60000
        val sign = if (offset < 0) "-" else "+"
        return String.format(java.util.Locale.US, "GMT%s%02d:%02d", sign, Math.abs(offset) / 60, Math.abs(offset) % 60)
    }

    /**
     * Every zone the device knows, in the same form as [getCurrentTimeZone] plus "id" (the zone's
     * id, as "tz_name"); with a query (already trimmed and lower-cased) only the zones whose name,
     * id or offset contains it.
     */
    @JvmStatic
    fun getTimeZones(query: String?): ArrayList<Map<String, String>> {
        val now = java.util.Date()
        val zones = ArrayList<Map<String, String>>()
        for (id in java.util.TimeZone.getAvailableIDs()) {
            val zone = java.util.TimeZone.getTimeZone(id)
            val gmt = gmtOffset(zone, now)
            val name = zone.getDisplayName(zone.inDaylightTime(now), java.util.TimeZone.LONG)
            // Only the candidate texts are lower-cased, so the query must be lower-case already; a
            // null query keeps every zone, and so does an empty one, since every text contains "".
            // For example "+05" matches "gmt+05:30".
            if (query == null || name.lowercase().contains(query) || id.lowercase().contains(query) || gmt.lowercase().contains(query)) {
                zones.add(mapOf("id" to id, "gmt" to gmt, "name" to name, "tz_name" to id))
            }
        }
        return zones
    }
}
