/*
 * Coroutine body that replaces the main drawable in LauncherManager.launcherProperties with the
 * given icon, then refreshes the launcher with updateLauncher(false). The holder is read when
 * invokeSuspend runs. If it is null, no drawable changes, but the refresh still happens.
 * invokeSuspend never suspends and always returns Unit.
 */
package app.launcher;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import drawables.LauncherDrawableHolder;

public final class SetLauncherDrawable extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Not null-checked: whatever is passed, null included, becomes holder.drawable.
     */
    public final Drawable icon;

    public SetLauncherDrawable(Drawable icon, Continuation completion) {
        super(2, completion);
        this.icon = icon;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetLauncherDrawable launcher = new SetLauncherDrawable(this.icon, completion);
        return launcher;
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((SetLauncherDrawable) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        LauncherDrawableHolder holder = LauncherManager.launcherProperties;
        if (holder != null) {
            // Only the main drawable changes; the others are written back as they were
            Drawable previousDrawable = holder.previousDrawable;
            Drawable olderDrawable = holder.olderDrawable;
            Drawable oldestDrawable = holder.oldestDrawable;
            holder.drawable = this.icon;
            holder.previousDrawable = previousDrawable;
            holder.olderDrawable = olderDrawable;
            holder.oldestDrawable = oldestDrawable;
        }
        // Placed outside the null check, so the launcher is refreshed even when there were no
        // properties to change.
        LauncherManager.updateLauncher(false);
        return Unit.INSTANCE;
    }
}
