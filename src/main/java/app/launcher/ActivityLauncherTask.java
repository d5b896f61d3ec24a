/*
 * Coroutine body that removes the launcher's chat view from the captured activity. create copies
 * the activity and message into a fresh instance bound to the given continuation. invoke builds
 * that instance and runs invokeSuspend at once. invokeSuspend never suspends and always returns
 * Unit.
 */
package app.launcher;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityLauncherTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;
    public final String message;

    public ActivityLauncherTask(Activity activity, String message, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ActivityLauncherTask(activity, message, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ActivityLauncherTask)create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        LauncherManager instance = LauncherManager.instance;
        LauncherManager.removeChatView(activity);
        return Unit.INSTANCE;
    }
}
