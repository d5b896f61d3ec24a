/*
 * Suspension frame for DepartmentViewHolder.updateFromMap that saves the holder and the map across
 * a suspension. On resume it stores the result, sets the sign bit of labelBits and calls
 * updateFromMap again with both arguments null, leaving the saved fields to carry the work.
 */
package app.render.state;

import java.util.Map;

import suspending.ContinuationImpl;

public final class MapStepContinuation extends ContinuationImpl {

    public final DepartmentViewHolder owner;
    public DepartmentViewHolder instance;
    public Map map;
    public Object result;
    public int labelBits;

    public MapStepContinuation(DepartmentViewHolder departmentViewHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = departmentViewHolder;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.updateFromMap(null, null, this);
    }
}
