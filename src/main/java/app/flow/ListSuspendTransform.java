/*
 * Three-argument suspend lambda whose kind selects one of three small jobs. invoke builds a fresh
 * instance carrying the needed argument in value and runs invokeSuspend at once, which never
 * suspends. Kind 0 returns its list argument unchanged, kind 1 runs the callback of the
 * CallbackHolder it was built with, and every other kind reads an attribute from a CallContext.
 */
package app.flow;

import app.attributes.AttributeKeys;
import app.call.CallContext;
import app.ui.CallbackHolder;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ListSuspendTransform extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Is 0, 1, or any other value for the CallContext branch; invoke creates that branch with kind
     * 2.
     */
    public final int kind;
    /**
     * Holds the CallContext, the List or the CallbackHolder, depending on kind.
     */
    public Object value;

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (this.kind) {
            default:
                // The second argument is ignored in this branch.
                final ListSuspendTransform next = new ListSuspendTransform(3, 2, (Continuation)o3);
                next.value = (CallContext)o;
                return next.invokeSuspend(Unit.INSTANCE);
            case 0:
                final List list = (List)o;
                // The String is cast, so a non-String argument fails here, but it never reaches
                // the result.
                final String text = (String)o2;
                final Continuation listContinuation = (Continuation)o3;
                final ListSuspendTransform listTransform = new ListSuspendTransform(3, 0, listContinuation);
                listTransform.value = list;
                return listTransform.invokeSuspend(Unit.INSTANCE);
            case 1:
                // The scope and the number are only cast. The new instance reuses this instance's
                // CallbackHolder rather than anything passed to invoke.
                final CoroutineScope scope = (CoroutineScope)o;
                ((Number)o2).floatValue();
                final Continuation scopeContinuation = (Continuation)o3;
                final ListSuspendTransform callbackTransform = new ListSuspendTransform((CallbackHolder)this.value, scopeContinuation);
                return callbackTransform.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        switch (this.kind) {
            default:
                final CoroutineSingletons segmentStartIndicator = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                final CallContext callContext = (CallContext)this.value;
                final Object attribute = callContext.attributes.get(AttributeKeys.KEY);
                // A present attribute always ends in ClassCastException; only an absent one lets
                // the lambda complete, with null.
                if (attribute != null) {
                   throw new ClassCastException();
                }
                else {
                    return null;
                }
            case 0:
                final CoroutineSingletons segmentStartIndicator_2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                // Returns the same list object that was passed to invoke.
                return (List)this.value;
            case 1:
                final CoroutineSingletons segmentStartIndicator_3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // After any failure is rethrown, the callback runs synchronously on the calling
                // coroutine and the lambda completes with Unit.
                ResultKt.throwOnFailure(o);
                ((CallbackHolder)this.value).callback.invoke();
                return Unit.INSTANCE;
        }
    }

    public ListSuspendTransform(final int arity, final int kind, final Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    /**
     * Used by kind 1 to carry the holder forward into the new instance; arity is fixed at 3.
     */
    public ListSuspendTransform(final CallbackHolder holder, final Continuation continuation) {
        super(3, continuation);
        this.kind = 1;
        this.value = holder;
    }
}
