/*
 * Keeps the working values of ResourceRepository.fetchList alive across suspension: a flag, a
 * list, two strings, a SalesIQResponse and a repository reference, next to the label and result.
 */
package app.lanlanix.flow;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListResponseContinuation extends ContinuationImpl {
    public boolean flag;
    public List items;
    public String name;
    public Object result;
    public SalesIQResponse response;
    public int label;
    public final ResourceRepository repository;
    public String token;
    public ResourceRepository value;

    public ListResponseContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Only placeholder arguments; the set sign bit is what makes fetchList resume from this
        // frame.
        return this.repository.fetchList(null, null, false, this);
    }
}
