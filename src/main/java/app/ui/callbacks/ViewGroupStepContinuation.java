/*
 * Continuation for ViewLayoutHelper.layoutContainer on its owner, with a field for a container.
 * Resuming stores the outcome, sets the top bit of flags, and re-enters with null arguments and
 * itself.
 */
package app.ui.callbacks;

import android.view.ViewGroup;

import continuations.ContinuationImpl;

public final class ViewGroupStepContinuation extends ContinuationImpl {
    public final ViewLayoutHelper owner;
    public ViewGroup container;
    public Object result;
    public int flags;

    public ViewGroupStepContinuation(ViewLayoutHelper composeView, ContinuationImpl mutableEvents) {
        super(mutableEvents);
        owner = composeView;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        flags |= 0x80000000;
        return owner.layoutContainer(null, null, this);
    }
}
