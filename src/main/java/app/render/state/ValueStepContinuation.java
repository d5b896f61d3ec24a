/*
 * Suspension frame for DepartmentViewHolder.renderValue that holds the holder and the RenderValue
 * in progress. On resume it keeps the incoming value in result, sets bit 31 of labelBits and calls
 * renderValue again with null and itself.
 */
package app.render.state;

import model.RenderValue;

import suspending.ContinuationImpl;

public final class ValueStepContinuation extends ContinuationImpl {

    public final DepartmentViewHolder owner;
    public DepartmentViewHolder instance;
    public RenderValue value;
    public Object result;
    public int labelBits;

    public ValueStepContinuation(DepartmentViewHolder departmentViewHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = departmentViewHolder;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.renderValue(null, this);
    }
}
