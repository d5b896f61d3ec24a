/*
 * Starts a platform drag of a view, with the sticker id as both the clip text and the local state,
 * and remembers the id and view until cancelDrag clears them.
 */
package us.zoom.proguard;

import android.content.ClipData;
import android.content.Context;
import android.view.View;

/**
 * Drags a sticker out of the sticker list with the platform's drag and drop, carrying the sticker
 * id as plain text. Only one sticker is dragged at a time.
 */
public class DragHelper {
    private final Context context;
    private String draggingId;
    private View draggingView;

    public DragHelper(Context context) {
        this.context = context;
    }

    /** Starts dragging the view's sticker; an earlier drag is cancelled first. */
    public void startDrag(MessengerInstance messengerInstance, View view, String stickerId) {
        // Returns before cancelDrag, so a call with no view or no id leaves an earlier drag in
        // place.
        if (view == null || StringUtils.isEmpty(stickerId)) {
            return;
        }
        cancelDrag();
        ClipData data = ClipData.newPlainText(context.getPackageName() + ".sticker", stickerId);
        // The id and view are kept only if the platform accepted the drag; DRAG_FLAG_GLOBAL lets
        // it cross into other windows.
        if (view.startDragAndDrop(data, new View.DragShadowBuilder(view), stickerId, View.DRAG_FLAG_GLOBAL)) {
            draggingId = stickerId;
            draggingView = view;
        }
    }

    public void cancelDrag() {
        if (draggingView != null) {
            draggingView.cancelDragAndDrop();
        }
        // Only here are the id and view cleared, so isDragging stays true after a drop until this
        // runs.
        draggingView = null;
        draggingId = null;
    }

    public boolean isDragging() {
        return draggingId != null;
    }

    public String getDraggingId() {
        return draggingId;
    }
}
