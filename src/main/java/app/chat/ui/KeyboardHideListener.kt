/*
 * Hides the soft keyboard when the editor reports Done or an Enter key press, and returns true to
 * consume the event. For any other action it returns false, so default handling continues.
 */
package app.chat.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class KeyboardHideListener(val chatFragment: ChatFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        // Enter counts only with a non-null event on ACTION_DOWN, so the matching key-up of the
        // same press returns false.
        if (i != EditorInfo.IME_ACTION_DONE && (keyEvent == null || keyEvent.action != KeyEvent.ACTION_DOWN || keyEvent.keyCode != KeyEvent.KEYCODE_ENTER)) {
            return false
        }
        (chatFragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            chatFragment.chatViewHolder.inputField.windowToken, 0
        )
        return true
    }
}
