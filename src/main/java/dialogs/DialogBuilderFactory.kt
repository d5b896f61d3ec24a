package dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Builds and shows the SDK's alert dialogs. */
object DialogBuilderFactory {
    /**
     * Shows a dialog with a title, a message and up to three buttons; a null text leaves its
     * button out. The dismiss listener hears every way the dialog closes.
     */
    @JvmStatic
    fun create(
        context: Context,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogInterface.OnClickListener?,
        neutralText: CharSequence?,
        negativeText: CharSequence?,
        negativeListener: DialogInterface.OnClickListener?,
        neutralListener: DialogInterface.OnClickListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        positiveText?.let { builder.setPositiveButton(it, positiveListener) }
        neutralText?.let { builder.setNeutralButton(it, neutralListener) }
        negativeText?.let { builder.setNegativeButton(it, negativeListener) }
        onDismissListener?.let { builder.setOnDismissListener(it) }
        return builder.show()
    }
}
