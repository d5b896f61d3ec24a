/*
 * Coroutine body that reports whether foreground notifications are on. invoke builds a fresh copy
 * bound to the given completion and runs invokeSuspend at once, which returns the stored Boolean
 * directly without suspending.
 */
package app.notifications2;

import android.content.Context;

import com.urbanairship.push.PushMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import timing.TimeUtils;

import results.CoroutineUtils;

import errors.InvalidModeException;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import suspension.SuspendLambda;

public final class ForegroundNotificationCheck extends SuspendLambda implements Function2 {
    public final Context context;
    public final PushMessage pushMessage;
    public final NotificationConfig config;

    public ForegroundNotificationCheck(PushMessage message, Context context, NotificationConfig config, Continuation2 completion) {
        super(2, completion);
        this.pushMessage = message;
        this.context = context;
        this.config = config;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        Context context = this.context;
        NotificationConfig config = this.config;
        return new ForegroundNotificationCheck(this.pushMessage, context, config, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // A new instance for each call keeps each run's state separate.
        return ((ForegroundNotificationCheck)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result from an earlier step is rethrown here, before any work is done.
        CoroutineUtils.throwOnFailure(result);
        ItemClickListener listener = ItemClickListener.current;
        // Null also fails this test, so an unset current listener throws InvalidModeException(0).
        if (!(listener instanceof ItemClickListener)) {
            throw new InvalidModeException(0);
        } else {
            // getClass serves only to throw if settings is null.
            TimeUtils.getInstance(this.context).settings.getClass();
            NotificationConfig config = this.config;
            boolean defaultValue = config.foregroundDefault;
            // Falls back to config.foregroundDefault when the preference has no stored value.
            Boolean enabled = config.getPreferences().getBoolean("FOREGROUND_NOTIFICATIONS", defaultValue);
            return enabled;
        }
    }
}
