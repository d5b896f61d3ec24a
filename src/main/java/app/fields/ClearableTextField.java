/*
 * Works out the clear icon's visibility from the EditText's focus and text length each time
 * updateState runs. Nothing here listens for changes, so callers call updateState after focus or
 * text changes.
 */
package app.fields;

import android.view.View;
import android.widget.EditText;

/**
 * The clear-text end icon of a text field, under the name the chat screen's focus listener gives it: the clear icon
 * shows while the field is focused and holds text.
 */
public class ClearableTextField {
    public final EditText editText;
    public final View endIcon;

    public ClearableTextField(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
    }

    /** Whether the clear icon should show: the field has focus and text. */
    public boolean currentState() {
        return editText.hasFocus() && editText.getText().length() > 0;
    }

    /** Shows or hides the clear icon. */
    public void applyState(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        endIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the clear icon as the field's focus and text now call for. */
    public void updateState() {
        applyState(currentState());
    }
}
