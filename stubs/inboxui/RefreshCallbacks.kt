// Stand-in for Airship Message Center's inbox refresh callback; NONE ignores the outcome.
package inboxui

fun interface RefreshCallbacks {
    fun onRefreshed(success: Boolean)

    companion object {
        @JvmField
        val NONE = RefreshCallbacks { }
    }
}
