/*
 * Suspension frame for DepartmentViewHolder.handleEvent that keeps the holder, StateStore,
 * RenderValue and EventRecord alive while handleEvent waits. On resume it stores the outcome in
 * result, marks labelBits with Integer.MIN_VALUE and calls handleEvent with nulls and itself.
 */
package app.render.state;

import model.RenderValue;

import app.tracking.EventRecord;

import suspending.ContinuationImpl;

public final class PairStepContinuation extends ContinuationImpl {

    public final DepartmentViewHolder owner;
    public DepartmentViewHolder instance;
    public StateStore store;
    public RenderValue value;
    public EventRecord record;
    public Object result;
    public int labelBits;

    public PairStepContinuation(DepartmentViewHolder departmentViewHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = departmentViewHolder;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.handleEvent(null, null, this);
    }
}
