// Stand-in for androidx.fragment's DialogFragment (an AAR, not on a Maven class path): a fragment
// whose view is shown in a dialog that it makes when it starts and dismisses with its view.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    private int style = STYLE_NORMAL;
    private int theme;
    private Dialog dialog;
    private FragmentManager shownIn;
    private boolean showsDialog;

    public void setStyle(int style, int theme) {
        // The style is only stored here. DialogFragment applies it to the dialog's window (no
        // title, no frame, no input).
        this.style = style;
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }

    /** Whether the fragment was shown as a dialog (with show) rather than added as a page. */
    public boolean getShowsDialog() {
        return showsDialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Dialog requireDialog() {
        if (dialog == null) throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        return dialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), theme);
    }

    private boolean cancelable = true;

    /** Whether a back press or a touch outside closes the dialog. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /** Shows the dialog fragment at once (the transaction is committed now). */
    public void showNow(FragmentManager manager, String tag) {
        shownIn = manager;
        showsDialog = true;
        manager.beginTransaction().add(0, this, tag).commitNow();
    }

    public void show(FragmentManager manager, String tag) {
        shownIn = manager;
        showsDialog = true;
        manager.beginTransaction().add(0, this, tag).commit();
    }

    /**
     * Closes the dialog and removes the fragment; the removal runs on the main thread's next turn,
     * as a committed transaction does, so a fragment may dismiss itself while it is being set up.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only a fragment shown with show or showNow is removed here. DialogFragment's dismiss
        // removes the fragment however it was added.
        if (shownIn != null) {
            FragmentManager manager = shownIn;
            shownIn = null;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(
                    () -> manager.beginTransaction().remove(this).commit());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is made only here, so getDialog gives null in onCreateView and onViewCreated.
        // DialogFragment makes it before onCreateView.
        if (dialog == null && shownIn != null) {
            dialog = onCreateDialog(null);
            dialog.setCancelable(cancelable);
            View view = getView();
            if (view != null) {
                dialog.setContentView(view);
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
