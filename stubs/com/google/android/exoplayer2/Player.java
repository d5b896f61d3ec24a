// Stand-in for ExoPlayer's Player (an AAR; shrunk member names): isCommandAvailable tells whether a
// command may be used now; the track selection parameters are read and set (Z).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public interface Player {
    boolean isCommandAvailable(int command);

    TrackSelectionParameters getTrackSelectionParameters();

    void Z(TrackSelectionParameters parameters);
}
