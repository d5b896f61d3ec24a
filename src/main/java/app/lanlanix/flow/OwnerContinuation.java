/*
 * Preserves the working values of ResourceRepository.fetchOwner between suspensions: a flag, a
 * name, a token, a SalesIQResponse and a repository reference, plus the label and result.
 */
package app.lanlanix.flow;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public boolean flag;
    public String name;
    public Object result;
    public int label;
    public String token;
    public SalesIQResponse response;
    public ResourceRepository value;
    public final ResourceRepository repository;

    public OwnerContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The null, null, false arguments only satisfy the signature; resumption depends on the
        // marked label and on this frame.
        return this.repository.fetchOwner(null, null, false, this);
    }
}
