/*
 * Holds the view that snackbars are anchored to; that view can only be replaced through setAnchor.
 */
package app.chat.ui

import android.view.View

/**
 * Where the chat screen's notices (snackbars) are placed: under the anchor while one is set (the
 * header of an attended chat), else at the bottom of the screen.
 */
class VariableSnackbarPlugin {
    /** The view notices are placed under; null puts them at the bottom of the screen. */
    var anchor: View? = null
        /**
         * The private setter makes setAnchor the only way to change the anchor from outside.
         */
        private set

    /** Sets the anchor, or with null clears it. */
    fun setAnchor(view: View?) {
        anchor = view
    }
}
