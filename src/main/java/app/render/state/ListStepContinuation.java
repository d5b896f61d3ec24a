/*
 * Holds what DepartmentViewHolder.handleExperiences needs between suspensions: the holder, the
 * list, the Experience being processed and the value it is resumed with.
 */
package app.render.state;

import java.util.List;

import experience.Experience;

import suspending.ContinuationImpl;

public final class ListStepContinuation extends ContinuationImpl {

    public final DepartmentViewHolder owner;
    public DepartmentViewHolder instance;
    public List list;
    public Experience experience;
    public Object result;
    public int labelBits;

    public ListStepContinuation(DepartmentViewHolder departmentViewHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = departmentViewHolder;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only bit 31, which leaves the step label in the low bits
        // intact and marks this call as a resume.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.handleExperiences(null, this);
    }
}
