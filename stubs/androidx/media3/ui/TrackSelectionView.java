// Stand-in for Media3 UI's TrackSelectionView (not on Maven Central; obfuscated field names): the
// track picker with its "default" (G) and "none" (H) rows, the chosen overrides by track group (K),
// whether tracks are turned off (P), and whether adaptive (L) and multiple-group (M) selection is
// allowed over its groups (J).
package androidx.media3.ui;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackSelectionView extends LinearLayout {
    public final CheckedTextView G;
    public final CheckedTextView H;
    public final List<Object> J = new ArrayList<>();
    public final Map<Object, Object> K = new HashMap<>();
    public boolean L;
    public boolean M;
    public boolean P;

    public TrackSelectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        G = new CheckedTextView(context);
        H = new CheckedTextView(context);
        addView(G);
        addView(H);
        a();
    }

    /** Shows the selection: the first row is checked while tracks are off, the second while no override is set. */
    public void a() {
        G.setChecked(P);
        H.setChecked(!P && K.isEmpty());
    }
}
