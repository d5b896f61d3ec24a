/*
 * Holds the inflated views of the customize-order page so that code reaches them through fields
 * instead of repeated lookups. inflate builds the layout, attaches it if asked, then looks up each
 * view once in the private constructor.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.videomeetings.R;

/**
 * The views of a customize-order page (mm_custom_order_fragment): back and more buttons, title,
 * description with its divider, and the list of options.
 */
public final class MmCustomOrderFragmentBinding {
    public final View root;
    public final View btnBack;
    public final View btnMore;
    public final TextView txtTitle;
    public final TextView txtDescription;
    public final View divider;
    public final RecyclerView recyclerView;

    /**
     * Private: instances come only from inflate, so root is always a freshly inflated layout.
     */
    private MmCustomOrderFragmentBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btnBack);
        btnMore = root.findViewById(R.id.btnMore);
        txtTitle = root.findViewById(R.id.txtTitle);
        txtDescription = root.findViewById(R.id.txtDescription);
        divider = root.findViewById(R.id.divider);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public View getRoot() {
        return root;
    }

    /** Inflates the layout; attached to parent when attachToParent, as LayoutInflater does. */
    public static MmCustomOrderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand keeps the inflated layout as the
        // returned root, whereas inflating with attach true would return the parent. Passing the
        // parent still lets the layout take its layout params from it.
        View view = inflater.inflate(R.layout.mm_custom_order_fragment, parent, false);
        // With a null parent the view stays detached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new MmCustomOrderFragmentBinding(view);
    }
}
