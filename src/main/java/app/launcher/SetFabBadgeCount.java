/*
 * Coroutine body that writes a badge count to the launcher's toggle button, found through
 * LauncherViews.fabState when invokeSuspend runs. invokeSuspend never suspends. It returns Unit
 * when the count was set and null when fabState or its fab is missing, so the result shows whether
 * the badge changed.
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

public final class SetFabBadgeCount extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LauncherViews launcherViews;
    public final int badgeCount;

    public SetFabBadgeCount(LauncherViews launcherViews, int badgeCount, Continuation completion) {
        super(2, completion);
        this.launcherViews = launcherViews;
        // No range check is made here. For example, 0 or a negative count goes to setBadgeCount as
        // given.
        this.badgeCount = badgeCount;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SetFabBadgeCount(launcherViews, badgeCount, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SetFabBadgeCount) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        BubbleViewHolder fabState = launcherViews.fabState;
        if(fabState!=null) {
            MobilistenToggleFAB fab = fabState.fab;
            if (fab != null) {
                fab.setBadgeCount(badgeCount);
                return Unit.INSTANCE;
            }
        }
        // null rather than Unit marks the case where there was no button to update.
        return null;
    }
}
