// Stand-in for Airship Message Center's message bar: a line of text shown at the list's foot.
package inboxui

import android.content.Context
import android.view.View
import android.widget.TextView

class MessageBarView(context: Context) : TextView(context) {
    fun showMessage(message: String) {
        text = message
        visibility = View.VISIBLE
    }
}
