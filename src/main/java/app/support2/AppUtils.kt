package app.support2

import app.chat.sync.ConversationSyncer

/** Counts over the chats kept on the device. */
object AppUtils {
    /** The unread messages of all kept chats together. */
    @JvmStatic
    fun countUnreadConversations(): Int = ConversationSyncer.allChats().sumOf { it.unreadCount }

    /**
     * [name] relative to [base]: the root for the same name, the part after "base." for a name
     * under it, and [name] itself for any other (or when [base] is the root).
     */
    @JvmStatic
    fun getRelativeName(name: names.FqName, base: names.FqName): names.FqName {
        val full = name.asString()
        val prefix = base.asString()
        return when {
            full == prefix -> names.FqName("")
            prefix.isEmpty() || !full.startsWith("$prefix.") -> name
            else -> names.FqName(full.substring(prefix.length + 1))
        }
    }

    /** Opens the route's screen on the controller (the route carries what the screen opens on). */
    @JvmStatic
    fun navigateToPage(controller: androidx.navigation.NavHostController, route: app.navigation.NavRoute) {
        controller.navigate(route.route)
    }
}
