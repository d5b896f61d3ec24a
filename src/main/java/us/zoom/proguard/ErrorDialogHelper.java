/*
 * Builds and shows AlertDialogs in four shapes. Each returns the shown dialog so the caller can
 * dismiss it later, or null when the activity is null or finishing and nothing is shown, so
 * callers must handle null. Buttons follow AlertDialog: any button closes the dialog after its
 * listener, if there is one, runs.
 */
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import us.zoom.uicommon.activity.ZMActivity;

/** Shows the app's error dialogs. */
public class ErrorDialogHelper {

    /** A dialog with a title, a message and one button; gives none when the activity is closing. */
    public static Dialog showDialog(ZMActivity activity, String title, String message, int buttonRes,
            boolean cancelable, DialogInterface.OnClickListener listener) {
        // A finishing activity gets no dialog, since its window is going away; the listener then
        // never runs.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // With cancelable false, back and outside taps do not close it, so the positive button is
        // the only way out.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonRes, listener)
                .create();
        dialog.show();
        return dialog;
    }
    /** A dialog asking to confirm: the confirm button runs the listener, the cancel button closes it; none when the activity is closing. */
    public static Dialog showConfirmDialog(ZMActivity activity, String title, String message, int confirmRes,
            int cancelRes, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // The cancel button has no listener, so it only closes the dialog, and the listener hears
        // only the confirm button.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmRes, listener)
                .setNegativeButton(cancelRes, null)
                .create();
        dialog.show();
        return dialog;
    }

    /** A dialog telling the message, closed with OK; none when the activity is closing. */
    public static Dialog show(android.app.Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // android.R.string.ok is the platform's own OK label, so no app string is needed.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }

    /** A dialog telling the message (a string resource), closed with the given button; none when the activity is closing. */
    public static Dialog show(android.app.Activity activity, int messageRes, int buttonRes) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // messageRes and buttonRes must be valid string resource ids.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(buttonRes, null)
                .create();
        dialog.show();
        return dialog;
    }
}
