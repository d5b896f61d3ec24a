/*
 * Returns LiveChatUtil.getConnectedChatIds as the job's own result. It captures no state, so the
 * copy made by create differs only in its continuation.
 */
package app.chat.jobs;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GetConnectedChatIdsJob extends ri.i_2 implements Function2 {

    public GetConnectedChatIdsJob(int arity, pi.c continuation) {
        super(arity, continuation);
    }

    @Override
    public final pi.c create(Object value, pi.c continuation) {
        // Arity is fixed at 2 here, independent of the value the constructor received.
        return new GetConnectedChatIdsJob(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GetConnectedChatIdsJob) create((CoroutineScope) coroutineScope, (pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        return LiveChatUtil.getConnectedChatIds();
    }
}
