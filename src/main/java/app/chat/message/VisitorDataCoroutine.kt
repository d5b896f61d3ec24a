/*
 * Copies visitor details from the payload's msg.VISITORDATA table into local state. A name is
 * saved to preferences, and also to the handler's config when chid is present. An email goes to
 * NotificationCenter and a phone number to preferences. Each field is handled only when present,
 * and a missing or non-table msg changes nothing.
 */
package app.chat.message

import app.chat2.PreferenceAccessor
import app.notify.NotificationCenter
import keys.ChatComponentKey
import java.util.Hashtable

internal suspend fun visitorDataCoroutine(
    messageHandler: ChatMessageHandler,
    h: Hashtable<String?, Any?>
) {
    h["msg"].let {
        var visitorName: String? = null
        var visitorMail: String? = null
        var visitorPhone: String? = null
        val visitorData = (it as? Hashtable<String?, Any?>)
        val visitor = visitorData?.get("VISITORDATA") as Hashtable<String?, Any?>?
        visitorName = visitor?.get("name")?.toString()
        visitorMail = visitor?.get("email")?.toString()
        visitorPhone = visitor?.get("phone")?.toString()

        if (visitorName != null) {
            val e = PreferenceAccessor.newPreferencesEditor()
            e.putString(ChatComponentKey.VisitorName, visitorName)
            e.commit(false)

            if (h.containsKey("chid")) {
                messageHandler.config.value.updateVisitor(h["chid"].toString(), visitorName)
            }
        }

        if (visitorMail != null) {
            NotificationCenter.setEmail(visitorMail)
        }
        if (visitorPhone != null) {
            PreferenceAccessor.putString(ChatComponentKey.VisitorPhone, visitorPhone).commit(false)
        }
    }
}
