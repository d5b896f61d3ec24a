/*
 * Int.MIN_VALUE marks that no id exists yet, so generateNewId must run before ids are read.
 */
package tracks

/**
 * Gives track ids: the first is [firstTrackId], each next one [increment] more; [formatId] is
 * the id with [prefix] before it.
 */
class PendingSendMessage(private val prefix: String, private val firstTrackId: Int, private val increment: Int) {
    var trackId = Int.MIN_VALUE
        private set
    var formatId: Any? = null
        private set

    fun generateNewId() {
        // With prefix "t", first 1 and increment 2, successive calls give t1, t3, t5.
        trackId = if (trackId == Int.MIN_VALUE) firstTrackId else trackId + increment
        formatId = "$prefix$trackId"
    }

    fun ensureInitialized() {
        check(trackId != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }
}
