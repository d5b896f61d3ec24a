// Stand-in for androidx.constraintlayout.widget.p, an obfuscated ConstraintSet of ConstraintLayout
// (an AAR) that also keeps margins: r sets the margin of one side of a view, a applies the set.
package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class p extends ConstraintSet {
    /** margins.get(id)[side] is the margin set for that side (TOP, BOTTOM, START, END). */
    private final Map<Integer, int[]> margins = new HashMap<>();

    public void r(int viewId, int side, int margin) {
        int[] sides = margins.get(viewId);
        if (sides == null) {
            sides = new int[8];
            margins.put(viewId, sides);
        }
        sides[side] = margin;
    }

    /** Applies the constraints, then the margins set with r, to the layout's children. */
    public void a(ConstraintLayout layout) {
        applyTo(layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int[] sides = margins.get(child.getId());
            if (sides == null || !(child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            lp.topMargin = sides[TOP];
            lp.bottomMargin = sides[BOTTOM];
            lp.setMarginStart(sides[START]);
            lp.setMarginEnd(sides[END]);
            child.setLayoutParams(lp);
        }
    }
}
