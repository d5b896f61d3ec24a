/*
 * Opens the row's link when kind is 5; any other kind does nothing, and item and holder go unused
 * here.
 */
package app.chat.click

import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil

/** A tap on a card's row: kind 5 opens the row's link. */
class DepartmentClickAction(val item: Any?, val holder: Any?, val url: String?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            5 -> LiveChatUtil.openUrl(url)
        }
    }
}
