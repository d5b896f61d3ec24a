/*
 * Frame that keeps the flow state, repository and result of a suspended
 * ActivityImageViewerBinding.observe call, so the call can go on after each suspension.
 */
package app.core2;

import Uj.F0_2;

import pb.ActivityImageViewerBinding;

import ri.ContinuationImpl;

public final class RepoFlowContinuation extends ContinuationImpl {
    public F0_2 flowState;
    public final ActivityImageViewerBinding this$0;

    public ActivityImageViewerBinding repository;
    public int label;
    public Object result;

    public RepoFlowContinuation(ActivityImageViewerBinding activityImageViewerBinding, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = activityImageViewerBinding;
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so observe keeps using this frame when 0L and this frame
        // are passed back to it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.observe(0L, this);
    }
}
