/*
 * Both overloads pick a context the same way; the resource overload resolves its text and then
 * delegates.
 */
package app.common

import android.content.Context
import android.view.View
import android.widget.Toast

/** Shows the pre-chat form's notices as toasts. */
object ToastHelper {
    /** Shows the string resource briefly in the context, else in the anchor view's; with neither, nothing shows. */
    @JvmStatic
    fun show(context: Context?, anchor: View?, resId: Int) {
        // The caller's context wins over the anchor's; when both are null the call returns
        // quietly.
        val shownIn = context ?: anchor?.context ?: return
        show(shownIn, anchor, shownIn.getString(resId))
    }

    /** Shows the text briefly in the context, else in the anchor view's; with neither, nothing shows. */
    @JvmStatic
    fun show(context: Context?, anchor: View?, text: String?) {
        val shownIn = context ?: anchor?.context ?: return
        Toast.makeText(shownIn, text, Toast.LENGTH_SHORT).show()
    }
}
