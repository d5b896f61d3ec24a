/*
 * Holds one picked-up row at a time in public fields, which the listeners built with this
 * controller can reach. checkSelectForSwipe turns a move past the slop into a selection, and
 * updateDxDy turns later moves into the row's translation. select hands the old row to a
 * slide-back, or straight to clearView, before it reports the new one. attachToRecyclerView must
 * run first, since the other methods read recyclerView and the slop comes from that list's
 * context.
 */
package app.touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipe helper of the chat's message list, run by its callback (the chat's FlowSource). Attached
 * to a list, it takes the list's touches (SwipeTouchListener) and long presses (FabGestureListener
 * kind 0). A row moved sideways past the touch slop, in a direction the callback lets rows be
 * swiped, is selected for a swipe (the callback hears it) and follows the finger; let go, it slides
 * back (SwipeAnimatorListener) and the callback clears it. A long press drags a row only where the
 * callback's flags allow drags; a dragged row held past the list's edge scrolls it (scrollRunnable).
 */
public final class ChatMessageController {
    /** How long a row let go takes to slide back, in ms. */
    static final long RECOVER_DURATION_MS = 250L;

    public final SwipeController callback;
    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;
    public VelocityTracker velocityTracker;
    /**
     * -1 means no pointer is tracked. It is set from the first pointer when a swipe starts and
     * reset when the list is let go.
     */
    public int activePointerId = -1;
    /**
     * Where the current touch went down. This class only reads these two, and measures every later
     * move from them.
     */
    public float initialTouchX;
    public float initialTouchY;

    /** The row picked up, its action state (ItemTouchHelper's swipe 1, drag 2) and the directions it moves in. */
    public RecyclerView.ViewHolder selected;
    public int actionState;
    /**
     * One byte of the callback's packed flags, picked by the action state: a swipe (1) shifts by 8
     * and a drag (2) by 16.
     */
    public int selectedFlags;
    /** Where the picked-up row lay, and how far the finger has moved it since. */
    public float selectedStartX;
    public float selectedStartY;
    public float dx;
    public float dy;

    /**
     * Rows sliding back, newest last; and the views of rows left swiped away that wait for the
     * callback's clearView (a touch catching one clears it at once). Every row let go here slides
     * back, so none waits.
     */
    public final ArrayList<SwipeAnimatorListener> recoverAnimations = new ArrayList<>();
    public final List<View> pendingCleanup = new ArrayList<>();
    /** The dragged row's view, drawn over the others until it is let go. */
    public View overdrawChild;

    /** Scrolls the list while a dragged row is held past its edge (TaskRunnable kind 1). */
    public final TaskRunnable scrollRunnable = new TaskRunnable(this, 1);
    public long lastUpdateMs = Long.MIN_VALUE;
    public Rect tmpRect;

    private final SwipeTouchListener touchListener = new SwipeTouchListener(this);
    private int slop;

    public ChatMessageController(SwipeController callback) {
        this.callback = callback;
    }

    /** Takes the list's touches (another list it had is let go, its rows put back). */
    public void attachToRecyclerView(RecyclerView list) {
        // Attaching the same list again does nothing, so its touch listener is never added twice.
        if (recyclerView == list) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
            // Iterates over a copy because cancel can run the end listener added in startRecovery,
            // which removes the animation from recoverAnimations while the loop walks it.
            for (SwipeAnimatorListener anim : new ArrayList<>(recoverAnimations)) {
                // Each row is put back at once through clearView instead of finishing its slide.
                anim.canceled = true;
                anim.animator.cancel();
                callback.clearView(recyclerView, anim.viewHolder);
            }
            recoverAnimations.clear();
            selected = null;
            actionState = ItemTouchHelper.ACTION_STATE_IDLE;
            overdrawChild = null;
            activePointerId = -1;
        }
        recyclerView = list;
        if (list != null) {
            slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
            list.addOnItemTouchListener(touchListener);
            gestureDetector = new GestureDetectorCompat(list.getContext(), new FabGestureListener(this, 0));
        }
    }

    /** The row view under the touch (as drawn, moved by its offset), or null. */
    public View findChildView(MotionEvent event) {
        return recyclerView.findChildViewUnder(event.getX(), event.getY());
    }

    /**
     * Picks the row up for the action (null, 0 lets the row held go: it slides back from where the
     * finger left it) and tells the callback.
     */
    public void select(RecyclerView.ViewHolder viewHolder, int newActionState) {
        // Re-selecting the same row in the same state returns early, so the callback is not told
        // twice.
        if (viewHolder == selected && newActionState == actionState) {
            return;
        }
        lastUpdateMs = Long.MIN_VALUE;
        // Saved before actionState is overwritten, because the old row's slide back is started
        // with the state it was in.
        int previousActionState = actionState;
        // A row that is still sliding back and is picked up again stops where it is.
        endRecoverAnimation(true, viewHolder);
        actionState = newActionState;
        if (newActionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            overdrawChild = viewHolder.itemView;
            // Raised over its siblings so the drag is drawn on top; releaseOverdrawChild lowers it
            // again.
            overdrawChild.setTranslationZ(1f);
        }
        RecyclerView.ViewHolder previous = selected;
        if (previous != null) {
            View view = previous.itemView;
            // A view still in the list slides back. One already detached cannot be animated, so it
            // is lowered and cleared at once.
            if (view.getParent() != null) {
                startRecovery(previous, previousActionState);
            } else {
                releaseOverdrawChild(view);
                callback.clearView(recyclerView, previous);
            }
            selected = null;
        }
        if (viewHolder != null) {
            // With FlowSource swipeDirs 12 the packed flags are 3084. A swipe gives (3084 >> 8) &
            // 0xFF = 12, and a drag gives (3084 >> 16) & 0xFF = 0.
            selectedFlags = (callback.getMovementFlags(recyclerView) >> (newActionState * 8)) & 0xFF;
            // These are layout positions without translation; updateDxDy adds the finger's offset
            // to them.
            selectedStartX = viewHolder.itemView.getLeft();
            selectedStartY = viewHolder.itemView.getTop();
            selected = viewHolder;
        }
        ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(selected != null);
        }
        // Also called when letting go, with a null row, so the callback hears both the pick-up and
        // the release.
        callback.onSelectedChanged(selected, actionState);
        recyclerView.invalidate();
    }

    /** The row let go slides from its offset back to its place (started through TaskRunnable kind 2). */
    private void startRecovery(RecyclerView.ViewHolder viewHolder, int previousActionState) {
        View view = viewHolder.itemView;
        // Read now because the update listener moves Y from this starting offset to 0. A row at 40
        // is at 30 when the fraction is 0.25.
        float startY = view.getTranslationY();
        SwipeAnimatorListener anim = new SwipeAnimatorListener(this, viewHolder, 0, previousActionState,
                view.getTranslationX(), 0f, viewHolder);
        anim.animator.setDuration(RECOVER_DURATION_MS);
        // After the fraction is kept (AnimationUpdateListener kind 0) the row is moved by it.
        anim.animator.addUpdateListener(animator -> {
            anim.dX = anim.startValue + (anim.endValue - anim.startValue) * anim.fraction;
            anim.dY = startY * (1f - anim.fraction);
            view.setTranslationX(anim.dX);
            view.setTranslationY(anim.dY);
        });
        anim.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Removes itself on end, so endRecoverAnimation and the detach loop only see
                // slides still running.
                recoverAnimations.remove(anim);
            }
        });
        recoverAnimations.add(anim);
        new TaskRunnable(anim, 2).run();
    }

    /** Stops the row's slide back (override: its end does not clear the row). */
    public void endRecoverAnimation(boolean override, RecyclerView.ViewHolder viewHolder) {
        // Searched newest first, and only the first match is stopped and removed.
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            SwipeAnimatorListener anim = recoverAnimations.get(i);
            if (anim.viewHolder == viewHolder) {
                // Or-ed in, so an animation already canceled stays canceled even when override is
                // false.
                anim.canceled |= override;
                if (!anim.ended) {
                    anim.animator.cancel();
                }
                recoverAnimations.remove(anim);
                return;
            }
        }
    }

    /**
     * On a move of the pointer at pointerIndex, picks the row under it for a swipe once it has moved
     * past the touch slop in a direction the callback lets rows be swiped.
     */
    public void checkSelectForSwipe(int action, int pointerIndex, MotionEvent event) {
        // No new swipe starts while a row is held or a drag is running, and only moves count.
        if (selected != null || action != MotionEvent.ACTION_MOVE || actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            return;
        }
        float moveX = event.getX(pointerIndex) - initialTouchX;
        float moveY = event.getY(pointerIndex) - initialTouchY;
        // Waits until either axis passes the slop. With slop 8, a move of (5, -7) waits and a move
        // of (9, 2) goes on.
        if (Math.abs(moveX) < slop && Math.abs(moveY) < slop) {
            return;
        }
        int swipeFlags = (callback.getMovementFlags(recyclerView) >> 8) & 0xFF;
        if (swipeFlags == 0) {
            return;
        }
        // The larger axis picks the direction, and a tie counts as vertical. For example, moveX
        // -12 with moveY 5 needs LEFT (4) in the swipe byte.
        if (Math.abs(moveX) > Math.abs(moveY)) {
            if ((swipeFlags & (moveX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT)) == 0) {
                return;
            }
        } else if ((swipeFlags & (moveY < 0 ? SwipeController.UP : SwipeController.DOWN)) == 0) {
            return;
        }
        View view = findChildView(event);
        RecyclerView.ViewHolder viewHolder = view == null ? null : recyclerView.getChildViewHolder(view);
        if (viewHolder == null) {
            return;
        }
        dx = 0f;
        dy = 0f;
        // This is always the id of pointer 0, not of the pointer at pointerIndex.
        activePointerId = event.getPointerId(0);
        select(viewHolder, ItemTouchHelper.ACTION_STATE_SWIPE);
    }

    /** How far the pointer moved the picked-up row, in the directions it may move; the row follows. */
    public void updateDxDy(int flags, int pointerIndex, MotionEvent event) {
        dx = event.getX(pointerIndex) - initialTouchX;
        dy = event.getY(pointerIndex) - initialTouchY;
        // A disallowed direction pins that side to zero. With only RIGHT (8) set, dx -15 becomes 0
        // and dx 15 stays; with neither LEFT nor RIGHT set, dx is always 0.
        if ((flags & ItemTouchHelper.LEFT) == 0) {
            dx = Math.max(0f, dx);
        }
        if ((flags & ItemTouchHelper.RIGHT) == 0) {
            dx = Math.min(0f, dx);
        }
        if ((flags & SwipeController.UP) == 0) {
            dy = Math.max(0f, dy);
        }
        if ((flags & SwipeController.DOWN) == 0) {
            dy = Math.min(0f, dy);
        }
        if (selected != null) {
            View view = selected.itemView;
            // Measured from where the row started, not from where it lies now, so a relayout keeps
            // the row under the finger: start 0, dx 30 and left 10 give a translation of 20.
            view.setTranslationX(selectedStartX + dx - view.getLeft());
            view.setTranslationY(selectedStartY + dy - view.getTop());
        }
    }

    /** A dragged row brought over another asks the callback to move it there. */
    public void moveIfNecessary(RecyclerView.ViewHolder viewHolder) {
        // Skipped while a layout is pending, since the children's bounds read below would be
        // stale.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || recyclerView.isLayoutRequested()) {
            return;
        }
        View view = viewHolder.itemView;
        float centerX = selectedStartX + dx + view.getWidth() / 2f;
        float centerY = selectedStartY + dy + view.getHeight() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View other = recyclerView.getChildAt(i);
            // Edges count as inside, and the first child whose bounds hold the centre is the only
            // target tried.
            if (other != view && centerX >= other.getLeft() && centerX <= other.getRight()
                    && centerY >= other.getTop() && centerY <= other.getBottom()) {
                RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(other);
                if (target != null) {
                    callback.onMove(recyclerView, viewHolder, target);
                }
                return;
            }
        }
    }

    /** The dragged row's view no longer drawn over the others. */
    public void releaseOverdrawChild(View view) {
        if (view == overdrawChild) {
            view.setTranslationZ(0f);
            overdrawChild = null;
        }
    }
}
