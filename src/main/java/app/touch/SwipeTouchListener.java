/*
 * RecyclerView item touch listener that drives ChatMessageController's selection state from raw
 * touch events. Every event goes to the controller's gesture detector and velocity tracker. Down
 * events record the active pointer and origin and can take over an item whose recovery animation
 * is still running, moves check whether a selection should begin, and up or cancel clear the
 * selection. While an item is selected, onInterceptTouchEvent returns true, so RecyclerView routes
 * later events to onTouchEvent, which updates the offsets, moves the item and runs the scroll
 * runnable.
 */
package app.touch;

import app.listener.TaskRunnable;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
    public final ChatMessageController helper;

    public SwipeTouchListener(ChatMessageController view) {
        this.helper = view;
    }

    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final ChatMessageController helper = this.helper;
        // The gesture detector sees every event first, including events that are later ignored
        // here.
        helper.gestureDetector.detector.onTouchEvent(motionEvent);
        final int masked = motionEvent.getActionMasked();
        // Masked actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL; every other
        // action goes to the middle branch.
        if (masked == 0) {
            helper.activePointerId = motionEvent.getPointerId(0);
            helper.initialTouchX = motionEvent.getX();
            helper.initialTouchY = motionEvent.getY();
            final VelocityTracker velocityTracker = helper.velocityTracker;
            // The previous tracker is recycled before a new one is obtained, so each gesture
            // starts with fresh velocity data.
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            helper.velocityTracker = VelocityTracker.obtain();
            if (helper.selected == null) {
                SwipeAnimatorListener recoverAnimator = null;
                final ArrayList recoverAnimators = helper.recoverAnimations;
                if (!recoverAnimators.isEmpty()) {
                    final View view = helper.findChildView(motionEvent);
                    // Searches from the end, so the most recently added recovery for the touched
                    // view is chosen.
                    int index = recoverAnimators.size() - 1;
                    while (index >= 0) {
                        final SwipeAnimatorListener candidate = (SwipeAnimatorListener) recoverAnimators.get(index);
                        if (candidate.viewHolder.itemView == view) {
                            recoverAnimator = candidate;
                            break;
                        }
                        index--;
                    }
                }
                if (recoverAnimator != null) {
                    final RecyclerView.ViewHolder viewHolder = recoverAnimator.viewHolder;
                    // Shifts the origin back by the animation's current offset; for example, an
                    // origin x of 300 with dX 40 becomes 260.
                    helper.initialTouchX -= recoverAnimator.dX;
                    helper.initialTouchY -= recoverAnimator.dY;
                    // The recovery for this holder is ended before the holder is selected again.
                    helper.endRecoverAnimation(true, viewHolder);
                    // clearView runs only if the view was still in pendingCleanup, and remove also
                    // takes it out.
                    if (helper.pendingCleanup.remove(viewHolder.itemView)) {
                        helper.callback.clearView(helper.recyclerView, viewHolder);
                    }
                    helper.select(viewHolder, recoverAnimator.swipeDirection);
                    helper.updateDxDy(helper.selectedFlags, 0, motionEvent);
                }
            }
        } else if (masked != 3 && masked != 1) {
            // −1 means there is no active pointer, so moves are ignored until the next down.
            final int activePointerId = helper.activePointerId;
            if (activePointerId != -1) {
                final int index = motionEvent.findPointerIndex(activePointerId);
                // findPointerIndex gives −1 when the active pointer is not in this event.
                if (index >= 0) {
                    helper.checkSelectForSwipe(masked, index, motionEvent);
                }
            }
        } else {
            // Up or cancel ends the gesture: the pointer is forgotten and the selection is
            // dropped.
            helper.activePointerId = -1;
            helper.select(null, 0);
        }
        final VelocityTracker velocityTracker2 = helper.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        // True only while an item is selected, which makes RecyclerView send the rest of the
        // gesture to onTouchEvent.
        return helper.selected != null;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean b) {
        // Only a request to disallow interception drops the selection; false is ignored.
        if (!b) {
            return;
        }
        this.helper.select(null, 0);
    }

    @Override
    public final void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final ChatMessageController helper = this.helper;
        final TaskRunnable temps = helper.scrollRunnable;
        helper.gestureDetector.detector.onTouchEvent(motionEvent);
        final VelocityTracker velocityTracker = helper.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // With no active pointer, the event only feeds the detector and the tracker.
        if (helper.activePointerId == -1) {
            return;
        }
        final int i = motionEvent.getActionMasked();
        final int index = motionEvent.findPointerIndex(helper.activePointerId);
        // A selection can still begin on any event of the gesture, not only during interception.
        if (index >= 0) {
            helper.checkSelectForSwipe(i, index, motionEvent);
        }
        RecyclerView.ViewHolder selected = helper.selected;
        if (selected == null) {
            return;
        }
        // Up (1) and cancel (3) fall through to the end and clear the selection, and cancel also
        // clears the velocity tracker. Move (2) updates the offsets, pointer-up (6) may hand off
        // the active pointer, and any other action is ignored.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 6) {
                        final int actionIndex = motionEvent.getActionIndex();
                        final int pointerId = motionEvent.getPointerId(actionIndex);
                        if (pointerId == helper.activePointerId) {
                            int ptrId = 0;
                            // When the active pointer lifts, the replacement is the pointer at
                            // index 1 if the lifted one was at index 0, and otherwise the pointer
                            // at index 0.
                            if (actionIndex == 0) {
                                ptrId = 1;
                            }
                            helper.activePointerId = motionEvent.getPointerId(ptrId);
                            helper.updateDxDy(helper.selectedFlags, actionIndex, motionEvent);
                        }
                    }
                    return;
                } else {
                    final VelocityTracker velocityTracker2 = helper.velocityTracker;
                    if (velocityTracker2 != null) {
                        velocityTracker2.clear();
                    }
                }
            } else {
                if (index >= 0) {
                    helper.updateDxDy(helper.selectedFlags, index, motionEvent);
                    helper.moveIfNecessary(selected);
                    // The queued scroll callback is removed and then run at once, so the step
                    // happens now and is not also left pending.
                    helper.recyclerView.removeCallbacks(temps);
                    temps.run();
                    // Invalidating redraws the list with the item at its updated offset.
                    helper.recyclerView.invalidate();
                }
                return;
            }
        }
        // Reached only for up and cancel.
        helper.select(null, 0);
        helper.activePointerId = -1;
    }
}
