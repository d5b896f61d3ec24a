/*
 * Continuation for the static BubbleHolder.captureView, with fields for a view, its bounds and
 * three intermediate values.
 */
package app.ui.callbacks;

import android.graphics.Rect;
import android.view.View;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

public final class RectViewContinuation extends ContinuationImpl {
    public Object previous;
    public Object current;
    public Object snapshot;
    public View target;
    public Rect bounds;
    public Object stateResult;
    public int flags;

    public RectViewContinuation(Continuation2 mutableEvents) {
        super(mutableEvents);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        stateResult = outcome;
        flags |= 0x80000000;
        return BubbleHolder.captureView(null, null, this);
    }
}
