/*
 * Singleton function objects: index 0 builds an SQL status clause from a number, and index 1
 * returns a pair's second value as text.
 */
package app.chat

internal open class ConversationStatusFilter(private val index: Int) : (Any?) -> CharSequence {

    object STATUS_FILTER : ConversationStatusFilter(0)
    object PAIR_SECOND : ConversationStatusFilter(1)

    override fun invoke(value: Any?): CharSequence = when (index) {
        0 -> {
            val status = (value as Number).toInt()
            // Statuses 1 and 5 widen the clause; for example, 5 also keeps rows where STATUS is
            // '5' and a visitor id is present.
            if (status == 1 || status == 5) {
                "(STATUS != ? OR (STATUS == '$status' AND VISITORID IS NOT NULL))"
            } else {
                "STATUS != ? "
            }
        }
        else -> (value as Pair<CharSequence, Any?>).second as CharSequence
    }
}
