/*
 * Holds the parsed code-to-name table and builds from it a fresh, sorted list of entries each time
 * allItems is called.
 */
package app.utils

import com.zoho.livechat.android.models.b_2
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

/** The country dialing codes the phone fields' code list shows, parsed once and kept. */
object ColorUtils {
    /** Country names by dialing code ("+355" to "Albania"); null until first parsed. */
    @JvmField
    var countryCodes: Hashtable<String, String>? = null

    /** Every kept code as a list entry (name and code), in the entries' order; empty before parsing. */
    @JvmStatic
    fun allItems(): ArrayList<b_2> {
        val items = ArrayList<b_2>()
        // Nothing is added while the table is still null. Each name goes through
        // LiveChatUtil.getString before it is listed.
        countryCodes?.forEach { (code, name) -> items.add(b_2(code, LiveChatUtil.getString(name))) }
        // Sorting uses the entries' own ordering, so the Hashtable's unordered walk does not show
        // in the list.
        items.sort()
        return items
    }
}
