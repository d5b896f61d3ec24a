/*
 * Suspension frame for the static ActivityFlow.handleActivity that keeps the Activity and the
 * resumed result. On resume it sets the sign bit of labelBits and calls handleActivity with the
 * owning flow, three null arguments and this frame.
 */
package app.tracking;

import android.app.Activity;

import suspending.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public Activity activity;
    public final ActivityFlow owner;
    public Object result;
    public int labelBits;

    public ActivityContinuation(ActivityFlow activityFlow, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = activityFlow;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return ActivityFlow.handleActivity(this.owner, null, null, null, this);
    }
}
