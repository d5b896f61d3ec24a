/*
 * Keeps a toggle's checked state in step with whether an EditText hides its text; nothing in this
 * class listens for changes, so refreshToggle is called after the transformation method changes.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * The password-toggle end icon of a text field (Material's, under the name the click listener gives it):
 * the eye icon is checked while the password shows as plain text.
 */
public class PasswordToggleField {
    public final EditText passwordField;
    public final CompoundButton toggle;

    public PasswordToggleField(EditText passwordField, CompoundButton toggle) {
        this.passwordField = passwordField;
        this.toggle = toggle;
    }

    /** The icon shows whether the password is in plain text. */
    public void refreshToggle() {
        // Any transformation other than PasswordTransformationMethod, or none, checks it; a null
        // field unchecks it.
        toggle.setChecked(passwordField != null && !(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
