/*
 * Builds a preference key for each user: name "sort" with jid "a@b" gives "sort.a@b", and a
 * missing or empty jid gives "sort".
 */
package us.zoom.proguard

/** Preference keys kept per signed-in user of a messenger. */
object MessengerPreferenceKeys {
    /** The name followed by the jid of the messenger's own user, or the name alone when nobody is signed in. */
    @JvmStatic
    fun getKey(name: String, inst: MessengerInstance): String {
        val jid = inst.zoomMessenger?.myself?.jid
        return if (jid.isNullOrEmpty()) name else "$name.$jid"
    }
}
