/*
 * Suspension frame for DepartmentViewHolder.dispatch that saves only the holder. invokeSuspend
 * records the resumed value, sets the sign bit of labelBits and calls dispatch again with three
 * null arguments and this frame.
 */
package app.render.state;

import suspending.ContinuationImpl;

public final class NullStepContinuation extends ContinuationImpl {

    public final DepartmentViewHolder owner;
    public DepartmentViewHolder instance;
    public Object result;
    public int labelBits;

    public NullStepContinuation(DepartmentViewHolder departmentViewHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = departmentViewHolder;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, null, null, this);
    }
}
