/*
 * Resume frame for ResourceRepository.fetchNamed that keeps a name string, a SalesIQResponse and a
 * spare value alongside the step label and resumed result.
 */
package app.lanlanix.flow;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedResponseContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public final ResourceRepository repository;
    public SalesIQResponse response;
    public int label;
    public Object value;

    public NamedResponseContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchNamed with a null argument; the marked label routes the call to the saved
        // step.
        return this.repository.fetchNamed(null, this);
    }
}
