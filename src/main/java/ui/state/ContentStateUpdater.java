/*
 * Coroutine body that copies a result state into a view holder's two boolean flags. When run, it
 * checks whether the shared MutableState currently holds a ResultSuccess. If it does, it writes
 * true into both the holder's primary and secondary states; otherwise it writes false into both.
 * It finishes in one step without suspending and returns Unit.
 */
package ui.state;

import formSubmitHandler.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import holders.BooleanState;

import result.ResultSuccess;

import coroutines.CoroutineUtils;

public final class ContentStateUpdater extends SuspendLambda implements Function2 {
    public final MutableState state;

    public final DepartmentViewHolder target;

    public ContentStateUpdater(MutableState mutableState, DepartmentViewHolder departmentViewHolder, Continuation continuation) {
        super(2, continuation);
        state = mutableState;
        target = departmentViewHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ContentStateUpdater(state, target, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation runs a fresh copy, so repeated launches do not share coroutine progress.
        ContentStateUpdater contentState = (ContentStateUpdater) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        return contentState.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        if (state.getValue() instanceof ResultSuccess) {
            target.primaryState.setValue(Boolean.TRUE);
            BooleanState booleanState = target.secondaryState;
            booleanState.setValue(Boolean.TRUE);

        } else {
            target.primaryState.setValue(Boolean.FALSE);
            BooleanState booleanState = target.secondaryState;
            booleanState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
