/*
 * Watches the text field of an `InputFieldHolder` and removes its error once the user edits it
 * while the field has focus.
 */
package app.chat.ui3;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputErrorWatcher implements TextWatcher {
    public final InputFieldHolder holder;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public InputErrorWatcher(InputFieldHolder inputFieldHolder) {
        this.holder = inputFieldHolder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        InputFieldHolder inputFieldHolder = this.holder;
        // Calling `setError(null)` only when an error exists avoids redundant layout updates on
        // every keystroke.
        if (inputFieldHolder.inputEditText.hasFocus() && inputFieldHolder.inputLayout.getError() != null) {
            inputFieldHolder.inputLayout.setError(null);
        }
    }
}
