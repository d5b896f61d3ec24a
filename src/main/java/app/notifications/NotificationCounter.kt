/*
 * Volatile, so a count set on one thread is seen by reads on other threads; setCount replaces the
 * value rather than adding to it.
 */
package app.notifications

/** The unread count the app's chat listener was last told for its badge (LiveChatUtil.updateBadgeListener). */
object NotificationCounter {
    @Volatile
    private var count = 0

    @JvmStatic
    fun getCount(): Int = count

    @JvmStatic
    fun setCount(count: Int) {
        this.count = count
    }
}
