/*
 * Ends a pending send by hiding the progress indicator and showing the end icon. It then either
 * passes the text straight to the callback or asks the user through a two-button dialog.
 */
package app.chat.ui

import dialogs.DialogBuilderFactory
import viewutils.ViewUtils

fun ShowRetryDialogContinuation(fragment: ChatFragment, showDialog: Boolean, callback: SuccessCallback, text: String?) {
    try {
        fragment.chatViewHolder.progressIndicator.hide()
        ViewUtils.show(fragment.chatViewHolder.endIcon)
        if (showDialog) {
            fragment.chatViewHolder.inputField.setText("")
            // In this branch the callback gets true without any dialog.
            callback.invoke(text, true)
        } else {
            // The dialog is kept on the fragment; its first listener reports true and its second
            // reports false.
            fragment.alertDialog = DialogBuilderFactory.show(
                fragment.context,
                null,
                fragment.getString(2131952545),
                fragment.getString(2131952547),
                ConfirmDialogClickListener(fragment, callback, text, 0),
                fragment.getString(2131952546),
                ConfirmDialogClickListener(fragment, callback, text, 1),
                null,
                null,
                null,
                null,
                false,
                false
            )
        }
    } finally {
        // This runs in finally so the pending flag is cleared even if a step above throws, and the
        // view check skips re-enabling the input once the fragment's view is gone.
        fragment.creditCardPending = false
        if (fragment.view != null) {
            fragment.chatViewHolder.inputField.setEnabled(true)
            fragment.updateButtonState(false)
        }
    }
}
