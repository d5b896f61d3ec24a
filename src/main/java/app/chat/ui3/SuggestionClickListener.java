/*
 * Only holds the department field's layout and text box. Unlike the form's other field holders it
 * adds no watcher, and ChatFragment writes department names into inputEditText.
 */
package app.chat.ui3;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The department field of the chat form: the layout whose end icon shows whether the department
 * sheet is open, and the text box holding the chosen department.
 */
public final class SuggestionClickListener {
    public final TextInputLayout inputLayout;
    public final EditText inputEditText;

    public SuggestionClickListener(TextInputLayout textInputLayout, EditText editText) {
        this.inputLayout = textInputLayout;
        this.inputEditText = editText;
    }
}
