/*
 * Checks whether the account allows moving a meeting to this device and shows a simple dialog
 * about a movable meeting. showTransferDialog packs the title and content into the fragment's
 * arguments under "title" and "content", and onCreateDialog reads them back to build an
 * AlertDialog.
 */
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZmPTApp;

/** Moving a meeting from another device to this one. */
public final class TransferUtils {
    private TransferUtils() {
    }

    /** Whether the account lets meetings move between devices. */
    public static boolean isTransferEnabled() {
        return ZmPTApp.getInstance().getConfApp().isTransferMeetingEnabled();
    }

    /** Tells about a meeting that can be moved, in a dialog of the fragment manager; nothing without one. */
    public static void showTransferDialog(String title, String content, FragmentManager manager) {
        // Without a fragment manager there is nowhere to show the dialog, so the call does
        // nothing.
        if (manager == null) {
            return;
        }
        TransferDialog dialog = new TransferDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        // Arguments rather than fields, because a DialogFragment's arguments survive when the
        // system recreates it.
        dialog.setArguments(args);
        dialog.show(manager, TransferDialog.class.getName());
    }

    /** The dialog about a movable meeting: its title and words, closed with OK. */
    public static class TransferDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // With no arguments the dialog shows with neither title nor message; the null listener
            // on OK means the button only dismisses the dialog.
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            return new AlertDialog.Builder(requireContext())
                    .setTitle(args.getString("title"))
                    .setMessage(args.getString("content"))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
