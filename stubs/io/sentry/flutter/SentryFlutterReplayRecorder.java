// Stand-in for io.sentry.flutter.SentryFlutterReplayRecorder (the sentry_flutter plugin): d notes
// in the flag whether the scope has a replay.
package io.sentry.flutter;

import io.sentry.IScope;
import io.sentry.protocol.SentryId;

public final class SentryFlutterReplayRecorder {
    public static void d(kotlin.jvm.internal.G_2 hasReplay, IScope scope) {
        hasReplay.p = !SentryId.EMPTY_ID.equals(scope.getReplayId());
    }
}
