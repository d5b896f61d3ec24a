/*
 * Progress dialog fragment that takes its message resource from its arguments and keeps its cancel
 * flag in a field applied when the dialog is built. newInstance stores the resource, setCancelable
 * may be called before or after showing, and onCreateDialog builds an indeterminate ProgressDialog
 * from both.
 */
package us.zoom.proguard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A dialog that shows a spinner and a message while the app waits for an answer. */
public class WaitingDialog extends DialogFragment {
    private static final String ARG_MESSAGE_RES = "messageRes";

    private boolean cancelable = true;

    public static WaitingDialog newInstance(int messageRes) {
        WaitingDialog dialog = new WaitingDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES, messageRes);
        dialog.setArguments(args);
        return dialog;
    }

    /** Whether the back key or a tap outside closes the dialog. */
    public void setCancelable(boolean cancelable) {
        // The flag is set on the fragment, in the field for later builds, and on any live dialog,
        // so a change made while the dialog shows takes effect at once.
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        if (getDialog() != null) {
            getDialog().setCancelable(cancelable);
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setIndeterminate(true);
        Bundle args = getArguments();
        int messageRes = args == null ? 0 : args.getInt(ARG_MESSAGE_RES);
        // A resource of 0, or missing arguments, leaves the dialog without a message.
        if (messageRes != 0) {
            dialog.setMessage(getString(messageRes));
        }
        dialog.setCancelable(cancelable);
        // Taps outside follow the same flag as the back key.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
