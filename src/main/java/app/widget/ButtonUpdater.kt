/*
 * Applies an image model's enabled and visible flags to a button, setting only the flags that
 * changed.
 */
package app.widget

import android.view.View

object ButtonUpdater {
    /** Brings [button] in line with [new]: only what differs from [old] is set. */
    @JvmStatic
    fun update(button: StateImageButton, listener: Any?, old: ImageModel?, new: ImageModel) {
        if (old == null || old.enabled != new.enabled) button.isEnabled = new.enabled
        // Hidden means GONE, so the button gives up its space. With no old model, both flags are
        // always set.
        if (old == null || old.visible != new.visible) button.visibility = if (new.visible) View.VISIBLE else View.GONE
    }
}
