/*
 * Answers one yes-or-no focus question per view; implementations decide how.
 */
package focus

import android.view.View

/** Tells whether a view holds the focus. */
interface FocusCheck {
    fun isViewFocused(view: View): Boolean
}
