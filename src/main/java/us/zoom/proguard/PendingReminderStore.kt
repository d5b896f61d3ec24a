/*
 * Holds reminders the user set while the reminders list wasn't watching, until the list picks them
 * up. Entries are keyed by chat and message time, so a second reminder for the same message
 * replaces the first. Every access synchronizes on the object, so notification and list code may
 * call from different threads.
 */
package us.zoom.proguard

/**
 * Reminders the user set while the reminders list was not watching (from a notification, for
 * example); the list puts them into the repository when it starts watching.
 */
object PendingReminderStore {
    /** A reminder set for the message of the chat at svrTime: timeout seconds after setAt, with a note. */
    class PendingReminder(val sessionId: String, val svrTime: Long, val timeout: Int, val note: String, val setAt: Long)

    /**
     * A LinkedHashMap keeps insertion order; replacing an existing key keeps its original
     * position.
     */
    private val pending = LinkedHashMap<Pair<String, Long>, PendingReminder>()

    @JvmStatic
    @Synchronized
    fun add(sessionId: String, svrTime: Long, timeout: Int, note: String) {
        /**
         * setAt is the time of this call, so re-adding a reminder also renews its start.
         */
        pending[sessionId to svrTime] = PendingReminder(sessionId, svrTime, timeout, note, System.currentTimeMillis())
    }

    @JvmStatic
    @Synchronized
    fun getPendingReminders(): List<PendingReminder> = pending.values.toList()

    /** Takes the pending reminder out of the store, if there is one. */
    @JvmStatic
    @Synchronized
    fun take(sessionId: String, svrTime: Long): PendingReminder? = pending.remove(sessionId to svrTime)
}
