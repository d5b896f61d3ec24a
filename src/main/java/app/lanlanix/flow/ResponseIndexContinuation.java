/*
 * Resume frame for ResourceRepository.fetchRange, holding a SalesIQResponse and an untyped value
 * in addition to the step label and resumed result.
 */
package app.lanlanix.flow;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseIndexContinuation extends ContinuationImpl {
    public Object result;
    public SalesIQResponse response;
    public int label;
    public final ResourceRepository repository;
    public Object value;

    public ResponseIndexContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The zero range arguments only fill the signature for the re-entry call.
        return this.repository.fetchRange(0, 0, this);
    }
}
