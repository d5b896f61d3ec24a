/*
 * Coroutine body that drops the image model from the toggle button held by LauncherViews.fabState.
 * The lookup happens when invokeSuspend runs, so a fabState replaced after construction is the one
 * affected. A null fabState or a null fab makes it a no-op. invokeSuspend never suspends and
 * always returns Unit.
 */
package app.launcher;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import views.BubbleViewHolder;

public final class ResetToggleFabModel extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LauncherViews launcherViews;

    public ResetToggleFabModel(LauncherViews launcherViews, Continuation continuation) {
        super(2, continuation);
        this.launcherViews = launcherViews;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ResetToggleFabModel(launcherViews, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ResetToggleFabModel)create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        MobilistenToggleFAB fab;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        // Read at run time rather than captured in the constructor, so the current holder is used.
        BubbleViewHolder fabState = launcherViews.fabState;
        if (fabState != null) {
            fab = fabState.fab;
        } else {
            fab = null;
        }
        if (fab != null) {
            // Passing null leaves the button with no image model instead of giving it a new one.
            fab.setImageModel(null);
        }
        return Unit.INSTANCE;
    }
}
