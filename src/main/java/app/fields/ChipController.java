/*
 * Keeps the end icon's activated state at focused OR list-open. Callers set focused directly and
 * must then call refreshState. setActive and onIconClicked refresh the icon themselves.
 */
package app.fields;

import android.view.View;

/**
 * The drop-down end icon of a text field, under the name the chat screen's focus listener gives it: the arrow icon is
 * activated while the field is focused or its list is open.
 */
public class ChipController {
    public final View endIcon;
    /** Whether the field has focus. */
    public boolean focused;
    /** Whether the list was opened or closed by the visitor since the field last lost focus. */
    public boolean isDirty;
    private boolean active;

    public ChipController(View endIcon) {
        this.endIcon = endIcon;
    }

    /** The arrow icon shows the field's state. */
    public void refreshState() {
        endIcon.setActivated(focused || active);
    }

    /** Opens (true) or closes the list. */
    public void setActive(boolean active) {
        this.active = active;
        refreshState();
    }

    /** The arrow icon was clicked: the list opens or closes, and the field counts as changed by the visitor. */
    public void onIconClicked() {
        // This class sets isDirty but never clears it, so resetting it on focus loss is up to
        // whoever holds this object.
        isDirty = true;
        setActive(!active);
    }
}
