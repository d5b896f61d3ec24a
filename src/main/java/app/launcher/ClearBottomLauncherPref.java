/*
 * Coroutine body that runs when the launcher sits in the bottom half and clearing was asked for.
 * It then writes is_launcher_in_bottom_side as false to the shared preferences and redraws the
 * launcher. create gives a fresh instance carrying the same three values, and invoke runs it at
 * once. invokeSuspend never suspends.
 */
package app.launcher;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.display.FontManager;

public final class ClearBottomLauncherPref extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LauncherManager launcher;
    public final int launcherPosition;
    public final boolean clearPrefs;

    public ClearBottomLauncherPref(LauncherManager launcher, int launcherPosition, boolean clearPrefs, Continuation continuation) {
        super(2, continuation);
        this.launcher = launcher;
        this.launcherPosition = launcherPosition;
        this.clearPrefs = clearPrefs;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ClearBottomLauncherPref(launcher, launcherPosition, clearPrefs, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ClearBottomLauncherPref) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        // Both conditions must hold. If clearPrefs is false, or the position is outside the bottom
        // half, nothing is written and updateLauncher is not called.
        if (LauncherManager.isLauncherInBottomHalf(launcherPosition) && clearPrefs) {
            // Every link of the chain is null-checked, so a missing preferences object or editor
            // only skips the write; updateLauncher(true) still runs.
            SharedPreferences preferences = FontManager.getPreferences();
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor editor2 = editor.putBoolean("is_launcher_in_bottom_side", false);
                    if (editor2 != null) {
                        // commit writes synchronously, so the false value is stored before
                        // updateLauncher(true) runs.
                        editor2.commit();
                    }
                }
            }
            LauncherManager.updateLauncher(true);
        }
        return Unit.INSTANCE;
    }
}
