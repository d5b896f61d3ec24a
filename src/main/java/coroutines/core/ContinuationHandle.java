/*
 * Record of one registration: owner, key, three TriFunction callbacks, an initial state symbol and
 * the continuation, plus a handle and an index that are filled in later. dispose releases whatever
 * handle is attached. A CompoundAudienceSelector is released at this index within the owner's
 * context, a CheckableOwnerB is disposed, and any other value, including null, is left alone.
 */
package coroutines.core;

import jobs.CheckableOwnerB;

import selectors.CompoundAudienceSelector;

import functions.TriFunction;

import symbols.SelectSymbol;

import coroutineimpl.SuspendLambda;

public final class ContinuationHandle {
    public final Object initialState;
    public final TriFunction onCancel;
    public final TriFunction onComplete;
    public final TriFunction onStart;
    public final Object key;
    public final SuspendLambda continuation;
    public Object handle;
    public final CheckableOwnerA owner;
    /**
     * Stays -1 until a slot index is assigned; dispose passes it unchanged to release.
     */
    public int index = -1;

    public ContinuationHandle(CheckableOwnerA owner, Object obj, TriFunction onStart, TriFunction onComplete, SelectSymbol selectSymbol, SuspendLambda suspendLambda, TriFunction onCancel) {
        this.owner = owner;
        this.key = obj;
        this.onStart = onStart;
        this.onComplete = onComplete;
        this.initialState = selectSymbol;
        this.continuation = suspendLambda;
        this.onCancel = onCancel;
    }

    public final void dispose() {
        Object obj = this.handle;
        if (obj instanceof CompoundAudienceSelector) {
            ((CompoundAudienceSelector) obj).release(this.index, this.owner.context);
            return;
        }
        CheckableOwnerB disposable = null;
        if (obj instanceof CheckableOwnerB) {
            disposable = (CheckableOwnerB) obj;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
