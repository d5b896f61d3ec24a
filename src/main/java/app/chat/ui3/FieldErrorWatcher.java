/*
 * `TextWatcher` that removes the error message from a `CompoundAudienceSelector` input once the
 * focused field's text changes. The before and after hooks do nothing.
 */
package app.chat.ui3;

import android.text.Editable;
import android.text.TextWatcher;

public final class FieldErrorWatcher implements TextWatcher {
    public final CompoundAudienceSelector holder;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public FieldErrorWatcher(CompoundAudienceSelector compoundAudienceSelector) {
        this.holder = compoundAudienceSelector;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        CompoundAudienceSelector compoundAudienceSelector = this.holder;
        // Both conditions must hold. An unfocused field keeps its error, and a field with no error
        // needs no `setError(null)` call.
        if (compoundAudienceSelector.inputEditText.hasFocus() && compoundAudienceSelector.inputLayout.getError() != null) {
            compoundAudienceSelector.inputLayout.setError(null);
        }
    }
}
