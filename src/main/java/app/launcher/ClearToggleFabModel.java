/*
 * Coroutine body that clears the image model of the launcher's toggle button, reached through
 * LauncherViews.fabState. The button is looked up when invokeSuspend runs, not when the task is
 * built, so whatever fabState holds at that moment is the one cleared. If fabState or its fab is
 * null, nothing happens. invokeSuspend never suspends and always returns Unit.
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

public final class ClearToggleFabModel extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LauncherViews launcherViews;

    public ClearToggleFabModel(LauncherViews launcherViews, Continuation continuation) {
        super(2, continuation);
        this.launcherViews = launcherViews;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ClearToggleFabModel(launcherViews, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ClearToggleFabModel) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        MobilistenToggleFAB fab;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        BubbleViewHolder fabState = launcherViews.fabState;
        if (fabState != null) {
            fab = fabState.fab;
        } else {
            fab = null;
        }
        if (fab != null) {
            // A null model is passed on purpose, so the button is left with no image model rather
            // than a new one.
            fab.setImageModel(null);
        }
        return Unit.INSTANCE;
    }
}
