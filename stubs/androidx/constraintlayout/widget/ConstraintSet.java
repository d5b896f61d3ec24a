// Stand-in for androidx.constraintlayout's ConstraintSet (an AAR, not on a Maven class path): it
// copies the constraints of a layout's children, changes them with connect and writes them back
// with applyTo.
package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ConstraintSet {
    public static final int PARENT_ID = 0;
    public static final int UNSET = -1;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int BASELINE = 5;
    public static final int START = 6;
    public static final int END = 7;

    /** The constraints of one view: anchors[side][target side] holds the anchor's id. */
    private static final class Constraint {
        final int[][] anchors = new int[8][8];

        Constraint() {
            for (int[] row : anchors) {
                java.util.Arrays.fill(row, UNSET);
            }
        }
    }

    private final Map<Integer, Constraint> constraints = new HashMap<>();

    private Constraint get(int id) {
        Constraint c = constraints.get(id);
        if (c == null) {
            c = new Constraint();
            constraints.put(id, c);
        }
        return c;
    }

    /**
     * Copies only the twelve side anchors and skips children without an id; the library's clone
     * copies sizes, margins, biases and more, and throws for such a child.
     */
    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (child.getId() == View.NO_ID || !(lp instanceof ConstraintLayout.LayoutParams)) {
                continue;
            }
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) lp;
            Constraint c = get(child.getId());
            c.anchors[LEFT][LEFT] = p.leftToLeft;
            c.anchors[LEFT][RIGHT] = p.leftToRight;
            c.anchors[RIGHT][LEFT] = p.rightToLeft;
            c.anchors[RIGHT][RIGHT] = p.rightToRight;
            c.anchors[TOP][TOP] = p.topToTop;
            c.anchors[TOP][BOTTOM] = p.topToBottom;
            c.anchors[BOTTOM][TOP] = p.bottomToTop;
            c.anchors[BOTTOM][BOTTOM] = p.bottomToBottom;
            c.anchors[START][START] = p.startToStart;
            c.anchors[START][END] = p.startToEnd;
            c.anchors[END][START] = p.endToStart;
            c.anchors[END][END] = p.endToEnd;
        }
    }

    /** Ties startSide of the view startId to endSide of endId, dropping its other tie on that side. */
    public void connect(int startId, int startSide, int endId, int endSide) {
        // Any pair of sides is kept, so one with no params field, such as LEFT to TOP, never
        // reaches applyTo; the library's connect throws IllegalArgumentException for it.
        int[] row = get(startId).anchors[startSide];
        java.util.Arrays.fill(row, UNSET);
        row[endSide] = endId;
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Constraint c = constraints.get(child.getId());
            if (c == null || !(child.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
                continue;
            }
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            p.leftToLeft = c.anchors[LEFT][LEFT];
            p.leftToRight = c.anchors[LEFT][RIGHT];
            p.rightToLeft = c.anchors[RIGHT][LEFT];
            p.rightToRight = c.anchors[RIGHT][RIGHT];
            p.topToTop = c.anchors[TOP][TOP];
            p.topToBottom = c.anchors[TOP][BOTTOM];
            p.bottomToTop = c.anchors[BOTTOM][TOP];
            p.bottomToBottom = c.anchors[BOTTOM][BOTTOM];
            p.startToStart = c.anchors[START][START];
            p.startToEnd = c.anchors[START][END];
            p.endToStart = c.anchors[END][START];
            p.endToEnd = c.anchors[END][END];
            child.setLayoutParams(p);
        }
    }
}
