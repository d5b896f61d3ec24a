/*
 * Stores and reads one visitor email under a single chat-settings key through PreferenceAccessor.
 */
package app.visitor

import app.chat2.PreferenceAccessor
import app.keys.ChatComponentKey

/** The visitor's email address, as given in a chat's form, kept with the chat settings. */
object VisitorEmailStore {
    /** Keeps the email (written in the background). */
    @JvmStatic
    fun setEmail(email: String?) {
        // save(false) gives the background write the kept comment describes, and a null email is
        // passed on as it is.
        PreferenceAccessor.putString(ChatComponentKey.VisitorEmail, email).save(false)
    }

    /** The kept email, or null while none is given. */
    @JvmStatic
    fun getEmail(): String? = PreferenceAccessor.readString(ChatComponentKey.VisitorEmail)
}
