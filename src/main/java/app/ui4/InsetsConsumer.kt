/*
 * A single-method callback, usable as a lambda, that receives a view's window insets, which may be
 * null.
 */
package app.ui4

import androidx.core.view.E0_2

/** Takes the window insets given to a view before they are passed on. */
fun interface InsetsConsumer {
    fun onInsets(insets: E0_2?)
}
