package app.chat.messages2;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation;
import continuations.SuspendLambda;
import intrinsics.CoroutineSingletons;
import results.CoroutineUtils;

/**
 * Coroutine body whose result is whatever LiveChatUtil.checkMultipleChatRestriction returns.
 * create ignores the scope and builds a new instance for the continuation, and invoke runs that
 * instance's body at once with Unit.
 */
public final class MultipleChatRestrictionCheck extends SuspendLambda implements Function2 {

    public MultipleChatRestrictionCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create always passes arity 2, which matches invoke's two arguments (scope and
        // continuation), whatever arity the constructor was given.
        return new MultipleChatRestrictionCheck(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MultipleChatRestrictionCheck) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The check runs only after throwOnFailure returns normally for the resume value.
        return LiveChatUtil.checkMultipleChatRestriction();
    }
}
