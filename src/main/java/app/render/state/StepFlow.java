/*
 * Suspension frame for DepartmentViewHolder.showExperience that carries the holder, its StateStore
 * and two Experience values across suspensions. invokeSuspend saves the resumed value, sets the
 * high bit of labelBits and calls showExperience again with a null first argument.
 */
package app.render.state;

import experience.Experience;

import suspending.ContinuationImpl;

public final class StepFlow extends ContinuationImpl {

    public final DepartmentViewHolder owner;
    public DepartmentViewHolder instance;
    public StateStore store;
    public Experience experience;
    public Experience otherExperience;
    public Object result;
    public int labelBits;

    public StepFlow(DepartmentViewHolder departmentViewHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = departmentViewHolder;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.showExperience(null, this);
    }
}
