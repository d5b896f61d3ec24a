/*
 * Forwards a tap on a department suggestion card to the shared department pick in
 * app.chat.ui.DepartmentClickListener. It passes this screen's fragment, the card's department,
 * false and null. The tap does nothing when either the department or the fragment's chat is
 * missing.
 */
package app.chat.ui4

import android.view.View
import com.zoho.livechat.android.modules.core.domain.entities.Channel

/**
 * A department card of the input bar's suggestions was tapped (kind 1, the department cards of
 * DepartmentAdapter): as a pick in the department dialog (app.chat.ui.DepartmentClickListener),
 * the screen's chat takes the department and is kept with it (a chat in status 6 becoming 5), and
 * its question is sent, waiting for an attender when the department is offline. A card bound to
 * no department picks nothing. kind is the card's kind, 1 for these cards.
 */
class DepartmentClickListener(
    private val chatFragment: ChatFragment,
    private val department: Channel.Department?,
    kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A card with no department returns here, before the chat is even checked.
        val dept = department ?: return
        // A screen with no chat yet has nothing to pick a department for.
        if (chatFragment.chat == null) return
        app.chat.ui.DepartmentClickListener.pick(chatFragment, dept, false, null)
    }
}
