// Stand-in for io.sentry.android.core.internal.gestures.SentryGestureListener (Sentry for Android,
// an AAR): e clears the scope's transaction when it is the listener's own, d reads the scope's
// transaction into the array's first slot.
package io.sentry.android.core.internal.gestures;

import io.sentry.IScope;
import io.sentry.ITransaction;

public final class SentryGestureListener {
    public ITransaction activeTransaction;

    public static void e(SentryGestureListener listener, IScope scope) {
        if (scope.getTransaction() == listener.activeTransaction) {
            scope.clearTransaction();
        }
    }

    public static void d(ITransaction[] transactions, IScope scope) {
        transactions[0] = scope.getTransaction();
    }
}
