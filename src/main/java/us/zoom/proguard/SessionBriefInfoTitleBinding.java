/*
 * Inflates the session title layout and keeps direct references to its icons and labels, so
 * callers find each view once rather than on every bind.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.videomeetings.R;

/** The views of the session title layout (zm_session_brief_info_title), found once. */
public final class SessionBriefInfoTitleBinding {
    public final View root;
    public final ImageView ivPrivateChannel;
    public final ImageView ivMuted;
    public final ImageView ivEncrypted;
    public final TextView txtSessionListClassification;
    public final TextView txtSessionListExternal;

    /**
     * Private, so only inflate creates instances, and only after the view exists.
     */
    private SessionBriefInfoTitleBinding(View root) {
        this.root = root;
        // A view id missing from the layout leaves its field null.
        ivPrivateChannel = root.findViewById(R.id.ivPrivateChannel);
        ivMuted = root.findViewById(R.id.ivMuted);
        ivEncrypted = root.findViewById(R.id.ivEncrypted);
        txtSessionListClassification = root.findViewById(R.id.txtSessionListClassification);
        txtSessionListExternal = root.findViewById(R.id.txtSessionListExternal);
    }

    public View getRoot() {
        return root;
    }

    /** Inflates the layout; attached to parent when attachToParent, as LayoutInflater does. */
    public static SessionBriefInfoTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the root returned is the layout's own view and not the
        // parent. The parent still supplies layout params, and the view is added by hand below
        // when asked.
        View view = inflater.inflate(R.layout.zm_session_brief_info_title, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new SessionBriefInfoTitleBinding(view);
    }
}
