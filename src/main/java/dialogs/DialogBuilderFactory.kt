/*
 * Builds and shows AlertDialogs in one call. Both create overloads funnel into show, which applies
 * buttons, listeners and cancelability and, once shown, can make the message's links tappable; the
 * first create asserts a non-null result, which holds since its context is non-null. showDialog
 * takes Kotlin lambdas instead of listeners and falls back to platform labels. Each path returns a
 * dialog already on screen, and a null context yields null with nothing shown.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable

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
    ): AlertDialog = show(
        context, title, message, positiveText, positiveListener, negativeText, negativeListener,
        neutralText, neutralListener, onDismissListener, null, true, false,
    )!!

    /**
     * Shows a dialog with a title and a message; each button whose action is given is shown, under
     * its text or else the platform's OK / Cancel / Dismiss, and runs its action with the dialog.
     * onCancel runs when the dialog is cancelled (back or a touch outside). Without a context no
     * dialog is shown.
     */
    @JvmStatic
    fun showDialog(
        context: Context?,
        icon: Drawable?,
        title: CharSequence?,
        message: CharSequence?,
        positiveAction: ((DialogInterface) -> Unit)?,
        positiveText: CharSequence?,
        negativeAction: ((DialogInterface) -> Unit)?,
        negativeText: CharSequence?,
        neutralAction: ((DialogInterface) -> Unit)?,
        neutralText: CharSequence?,
        onCancel: ((DialogInterface) -> Unit)?,
    ): AlertDialog? {
        if (context == null) return null
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        // The icon is set only when one is given.
        icon?.let { builder.setIcon(it) }
        // A button is added only when its action is given; a text alone adds none.
        positiveAction?.let { action ->
            builder.setPositiveButton(positiveText ?: context.getString(android.R.string.ok)) { dialog, _ -> action(dialog) }
        }
        negativeAction?.let { action ->
            builder.setNegativeButton(negativeText ?: context.getString(android.R.string.cancel)) { dialog, _ -> action(dialog) }
        }
        // With no neutral text, the neutral button also falls back to the platform's cancel label.
        neutralAction?.let { action ->
            builder.setNeutralButton(neutralText ?: context.getString(android.R.string.cancel)) { dialog, _ -> action(dialog) }
        }
        onCancel?.let { action -> builder.setOnCancelListener { dialog -> action(dialog) } }
        // show() both creates and displays the dialog, so the caller gets it already on screen.
        return builder.show()
    }
    /**
     * Shows a dialog with a title and a message; each button with a text is shown and runs its
     * listener. cancelable lets back and a touch outside close it; with linksClickable the
     * message's clickable spans (such as a policy link) answer taps. Without a context no dialog
     * is shown.
     */
    @JvmStatic
    fun show(
        context: Context?,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: CharSequence?,
        negativeListener: DialogInterface.OnClickListener?,
        neutralText: CharSequence?,
        neutralListener: DialogInterface.OnClickListener?,
        onDismissListener: DialogInterface.OnDismissListener?,
        onCancelListener: DialogInterface.OnCancelListener?,
        cancelable: Boolean,
        linksClickable: Boolean,
    ): AlertDialog? {
        if (context == null) return null
        // With cancelable false, back and outside touches are ignored, leaving the buttons or code
        // to close it.
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
        // Here the text decides: a listener without text adds no button, and text with a null
        // listener still gives a button that just closes the dialog.
        positiveText?.let { builder.setPositiveButton(it, positiveListener) }
        negativeText?.let { builder.setNegativeButton(it, negativeListener) }
        neutralText?.let { builder.setNeutralButton(it, neutralListener) }
        // Dismiss follows every close, cancel included, so both listeners can run for one close.
        onDismissListener?.let { builder.setOnDismissListener(it) }
        onCancelListener?.let { builder.setOnCancelListener(it) }
        // The message view exists only once shown, so links are set up after show.
        val dialog = builder.show()
        if (linksClickable) {
            // LinkMovementMethod sends taps to the message's clickable spans; without a message
            // view nothing is set.
            dialog.findViewById<android.widget.TextView>(android.R.id.message)?.movementMethod =
                android.text.method.LinkMovementMethod.getInstance()
        }
        return dialog
    }

    /**
     * Shows a dialog with a title, a message, a positive button in the given colour and a
     * negative button; a null text leaves its button out.
     */
    @JvmStatic
    fun create(
        context: Context,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogInterface.OnClickListener?,
        positiveColor: Int,
        negativeText: CharSequence?,
        negativeListener: DialogInterface.OnClickListener?,
    ): AlertDialog {
        // Goes through the first create, so it is cancelable, has no neutral button and its links
        // are not tappable.
        val dialog = create(context, title, message, positiveText, positiveListener, null, negativeText, negativeListener)
        // Buttons exist only after show, which create already did; 0 keeps the theme's colour.
        if (positiveColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(positiveColor)
        return dialog
    }

    /** The corners of the dialogs' buttons: 8dp each, as x/y pairs for the four corners. */
    @JvmField
    val cornerRadii: Lazy<FloatArray> = lazy { FloatArray(8) { units.DisplayUnits.dpToPx(8f).toFloat() } }

    /** A builder of a dialog on the context, in AppCompat's form. */
    @JvmStatic
    fun createBuilder(context: Context): androidx.appcompat.app.AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(context)
}
