// Stand-in for io.sentry.android.replay.capture.SessionCaptureStrategy (Sentry session replay, an
// AAR): b sets the replay being recorded as the scope's replay.
package io.sentry.android.replay.capture;

import io.sentry.IScope;
import io.sentry.protocol.SentryId;

public final class SessionCaptureStrategy {
    public SentryId currentReplayId = SentryId.EMPTY_ID;

    public static void b(SessionCaptureStrategy strategy, IScope scope) {
        scope.setReplayId(strategy.currentReplayId);
    }
}
