/*
 * Continuation for the static BubbleHolder.captureBounds. Resuming stores the outcome, sets the
 * top bit of flags and re-enters with null arguments and itself.
 */
package app.ui.callbacks;

import android.graphics.Rect;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

public final class RectContinuation extends ContinuationImpl {
    public Rect bounds;
    public Object result;
    public int flags;

    public RectContinuation(Continuation2 mutableEvents) {
        super(mutableEvents);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        flags |= 0x80000000;
        return BubbleHolder.captureBounds(null, null, this);
    }
}
