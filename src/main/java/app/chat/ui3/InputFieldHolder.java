/*
 * Ties a chat form field's error layout to its text box and adds InputErrorWatcher when built.
 */
package app.chat.ui3;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A text field of the chat form: the layout that shows its error and the text box inside it. The
 * field's error is cleared by InputErrorWatcher once the visitor edits the focused box.
 */
public final class InputFieldHolder {
    public final TextInputLayout inputLayout;
    public final EditText inputEditText;

    public InputFieldHolder(TextInputLayout textInputLayout, EditText editText) {
        this.inputLayout = textInputLayout;
        this.inputEditText = editText;
        // Both fields are assigned before the watcher is added, so they are already set on the
        // first edit.
        editText.addTextChangedListener(new InputErrorWatcher(this));
    }
}
