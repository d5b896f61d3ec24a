/*
 * Holds the root view and the RecyclerView of the video-effects layout; the RecyclerView is looked
 * up once by id when the binding is built.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.videomeetings.R;

/** The views of a video-effects tab (zm_video_effects_fragment): the grid of items. */
public final class VideoEffectsBinding {
    public final View root;
    public final RecyclerView recyclerView;

    private VideoEffectsBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public View getRoot() {
        return root;
    }

    /** Inflates the layout; attached to parent when attachToParent, as LayoutInflater does. */
    public static VideoEffectsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply the layout params, while
        // the actual add follows attachToParent; with a null parent nothing is added.
        View view = inflater.inflate(R.layout.zm_video_effects_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new VideoEffectsBinding(view);
    }
}
