/*
 * Looks up one chat by a captured id with LiveChatUtil.getChatWithAnyId and returns what it finds
 * as the job's result. create copies only the id.
 */
package app.chat.jobs;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GetChatByIdJob extends ri.i_2 implements Function2 {
    public final String $id;

    public GetChatByIdJob(String $id, pi.c continuation) {
        super(2, continuation);
        this.$id = $id;
    }

    @Override
    public final pi.c create(Object value, pi.c continuation) {
        return new GetChatByIdJob(this.$id, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GetChatByIdJob) create((CoroutineScope) coroutineScope, (pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        // The id is passed through untouched, and whatever the lookup returns is the job's value.
        return LiveChatUtil.getChatWithAnyId(this.$id);
    }
}
