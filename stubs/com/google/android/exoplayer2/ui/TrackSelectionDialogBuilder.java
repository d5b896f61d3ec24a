// Stand-in for ExoPlayer UI's TrackSelectionDialogBuilder (not on Maven Central): it hands the
// picker's choice to its callback when the dialog's button is pressed.
package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;
import java.util.List;

public class TrackSelectionDialogBuilder {
    public interface DialogCallback {
        void onTracksSelected(boolean isDisabled, List<Integer> selectedTracks);
    }

    private final DialogCallback callback;

    public TrackSelectionDialogBuilder(DialogCallback callback) {
        this.callback = callback;
    }

    /** The dialog's button was pressed: the picker's choice goes to the callback. */
    public static void b(TrackSelectionDialogBuilder builder, TrackSelectionView view, DialogInterface dialog, int which) {
        builder.callback.onTracksSelected(view.isDisabled, view.selectedTracks);
    }
}
