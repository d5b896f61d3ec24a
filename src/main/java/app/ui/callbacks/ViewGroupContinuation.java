/*
 * Continuation for ViewLayoutHelper.takeScreenshot on its owner, with fields for a helper, a
 * container and a Screenshot. Resuming stores the outcome, sets the top bit of flags, and passes
 * only itself.
 */
package app.ui.callbacks;

import android.view.ViewGroup;

import app.tracking.Screenshot;

import continuations.ContinuationImpl;

public final class ViewGroupContinuation extends ContinuationImpl {
    public final ViewLayoutHelper owner;
    public ViewLayoutHelper host;
    public ViewGroup container;
    public Screenshot content;
    public Object result;
    public int flags;

    public ViewGroupContinuation(ViewLayoutHelper composeView, ContinuationImpl mutableEvents) {
        super(mutableEvents);
        owner = composeView;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        flags |= 0x80000000;
        return owner.takeScreenshot(this);
    }
}
