/*
 * Frame that keeps the state, repository and result of a suspended
 * ActivityImageViewerBinding.fetchState call, so the call can go on after each suspension.
 */
package app.core2;

import pb.ActivityImageViewerBinding;

import ri.ContinuationImpl;

public final class RepoFetchContinuation extends ContinuationImpl {
    public ContentState state;
    public final ActivityImageViewerBinding this$0;

    public ActivityImageViewerBinding repository;
    public int label;
    public Object result;

    public RepoFetchContinuation(ActivityImageViewerBinding activityImageViewerBinding, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = activityImageViewerBinding;
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so fetchState keeps using this frame when null and this
        // frame are passed back to it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchState(null, this);
    }
}
