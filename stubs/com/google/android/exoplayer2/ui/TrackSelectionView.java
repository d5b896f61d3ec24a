// Stand-in for ExoPlayer UI's TrackSelectionView (not on Maven Central): the track picker a
// track-selection dialog shows; it holds whether tracks are turned off and the picked track indices.
package com.google.android.exoplayer2.ui;

import java.util.ArrayList;
import java.util.List;

public class TrackSelectionView {
    public boolean isDisabled;
    public final List<Integer> selectedTracks = new ArrayList<>();
}
