/*
 * Carries ResourceRepository.fetchResponse across suspension, keeping a SalesIQResponse, a
 * repository reference and an untyped payload next to the step label and resumed result.
 */
package app.lanlanix.flow;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResourceRepository repository;
    public SalesIQResponse response;
    public ResourceRepository value;
    public Object payload;

    public ResponseContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the frame as resumed, so fetchResponse continues it instead of starting again with
        // the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchResponse(null, this);
    }
}
