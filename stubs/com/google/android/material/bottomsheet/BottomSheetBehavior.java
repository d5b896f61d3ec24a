// Stand-in for Material's BottomSheetBehavior (an AAR that no registry here serves): the state of
// a bottom sheet view, one behavior a view.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    private static final Map<View, BottomSheetBehavior<?>> behaviors = new WeakHashMap<>();

    private int state = STATE_COLLAPSED;

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // Material's from throws unless the view's layout params hold a behavior; here any view
        // gets one.
        BottomSheetBehavior<?> behavior = behaviors.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<V>();
            behaviors.put(view, behavior);
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    private boolean draggable = true;

    /** Whether the user may drag the sheet. */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
