/*
 * Builds and shows a two-button alert dialog from the given texts in one call, and returns the
 * shown dialog so callers can keep or dismiss it.
 */
package app.chat.dialogs

import android.app.AlertDialog
import android.content.Context

/** The chat screen's dialogs. */
object ChatUtils {
    /**
     * Shows a dialog with the message, a positive button that runs onPositiveClick and a negative
     * one that closes it; null when there is no context to show it in.
     */
    fun getAlertDialog(
        context: Context?,
        message: String?,
        positiveButtonText: String?,
        onPositiveClick: () -> Unit,
        negativeButtonText: String?
    ): AlertDialog? {
        // Without a context, no dialog is built or shown and onPositiveClick never runs.
        context ?: return null
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveClick() }
            .setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
