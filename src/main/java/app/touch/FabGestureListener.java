/*
 * Gesture listener for three kinds of target. Kind 0 is a ChatMessageController whose long press
 * can start a selection, kind 1 is a FloatingActionButton, and kind 2 is a Label. For the button
 * and label kinds, down and single-tap-up are forwarded to both the view and its paired view.
 * onDown treats every kind other than 0 and 1 as a Label, but onSingleTapUp handles only kind 2
 * that way.
 */
package app.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.Label;

public final class FabGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;

    public final int kind;

    public FabGestureListener(Object target, int case0) {
        super();
        this.kind = case0;
        this.target = target;
    }

    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Kind 0 reports every down as handled without acting on it.
                return true;
            case 1:
                final FloatingActionButton button = (FloatingActionButton) target;
                // The paired Label is stored as the button's tag under R.id.tag and may be absent.
                final Label label = (Label) button.getTag(R.id.tag);
                if (label != null) {
                    label.onActionDown();
                }
                button.onActionDown();
                return super.onDown(motionEvent);
            default:
                final Label fabLabel = (Label) target;
                fabLabel.onActionDown();
                // mFab may be null, in which case only the label reacts.
                if (fabLabel.mFab != null) {
                    fabLabel.mFab.onActionDown();
                }
                return super.onDown(motionEvent);
        }
    }

    @Override
    public void onLongPress(final MotionEvent motionEvent) {
        if (this.kind == 0) {
            final ChatMessageController helper = (ChatMessageController) target;
            // Each missing piece (recycler view, child view under the touch, view holder) ends the
            // long press silently.
            if (helper.recyclerView == null) return;
            final View view = helper.findChildView(motionEvent);
            if (view == null) return;
            final RecyclerView.ViewHolder viewHolder = helper.recyclerView.getChildViewHolder(view);
            if (viewHolder == null) return;
            final SwipeController controller = helper.callback;
            final int flags = controller.getMovementFlags(helper.recyclerView);
            // The mask 0xFF0000 keeps bits 16–23 of the movement flags, and the long press is
            // ignored if none of them is set; for example, 0x030000 passes and 0x000C00 does not.
            if ((flags & 0xFF0000) == 0) {
                return;
            }
            final int pointerID = motionEvent.getPointerId(0);
            final int activePointerId = helper.activePointerId;
            // Only the pointer recorded as helper.activePointerId, set on ACTION_DOWN by
            // SwipeTouchListener, may start a selection.
            if (pointerID != activePointerId) {
                return;
            }
            final int activePointerIndex = motionEvent.findPointerIndex(activePointerId);
            final float x = motionEvent.getX(activePointerIndex);
            final float y = motionEvent.getY(activePointerIndex);
            // Moves the touch origin to the long-press point and zeroes the offsets, so later
            // movement is measured from here.
            helper.initialTouchX = x;
            helper.initialTouchY = y;
            helper.dy = helper.dx = 0.0F;
            helper.callback.getClass();
            // Selects the holder with action state 2.
            helper.select(viewHolder, 2);
            return;
        }
        // Kinds other than 0 keep the default long-press behaviour.
        super.onLongPress(motionEvent);
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                final FloatingActionButton button = (FloatingActionButton) target;
                final Label label = (Label) button.getTag(R.id.tag);
                if (label != null) {
                    label.onActionUp();
                }
                button.onActionUp();
                return super.onSingleTapUp(motionEvent);
            case 2:
                final Label fabLabel = (Label) target;
                fabLabel.onActionUp();
                if (fabLabel.mFab != null) {
                    fabLabel.mFab.onActionUp();
                }
                return super.onSingleTapUp(motionEvent);
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }

}
