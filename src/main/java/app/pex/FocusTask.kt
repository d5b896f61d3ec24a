/*
 * Wraps a showSoftInput call with no flags as a Runnable, so it can be posted to run once the view
 * holds the focus.
 */
package app.pex

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Kind 3: shows the soft keyboard for view, which has the focus. */
class FocusTask(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}
