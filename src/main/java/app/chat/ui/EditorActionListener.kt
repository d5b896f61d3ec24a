/*
 * Routes IME editor actions for two owners selected by kind. Kind 0 treats the owner as a
 * ChatFragment and only hides the keyboard, while any other kind treats it as a RequestTarget and
 * submits on DONE. The returned Boolean tells TextView whether the action was consumed.
 */
package app.chat.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.input.RequestTarget

internal class EditorActionListener(
    private val owner: Any,
    private val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as ChatFragment
                // event is read only when the action is not DONE, and a null event with
                // another action is ignored.
                if (actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    // The context is null when the fragment is not attached, and then the keyboard
                    // is left as it is.
                    val imm =
                        fragment.context
                            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(
                        fragment.chatViewHolder.inputField.windowToken,
                        0
                    )
                }
                // Returning false leaves the action unconsumed even after the keyboard is hidden,
                // so the TextView's default handling still runs.
                return false
            }
            else -> {
                val owner = owner as RequestTarget
                var handled = false
                // For RequestTarget owners only IME_ACTION_DONE counts; hardware Enter key events
                // are not checked here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (owner.isSubmitEnabled) {
                        owner.onSubmit?.invoke()
                    }
                    // DONE is reported as handled even when submit is disabled, so the default
                    // DONE behaviour is suppressed either way.
                    handled = true
                }
                return handled
            }
        }
    }
}
