// Stand-in for Sentry's session replay (an AAR): in buffer mode the frames are kept, and d hands a
// frame's time to the block that stores it, with this strategy.
package io.sentry.android.replay.capture;

import kotlin.jvm.functions.Function2;

public class BufferCaptureStrategy {
    private volatile long lastFrameTimestamp;

    @SuppressWarnings("unchecked")
    public static void d(BufferCaptureStrategy strategy, Function2 block, long frameTimestamp) {
        strategy.lastFrameTimestamp = frameTimestamp;
        block.invoke(strategy, frameTimestamp);
    }

    /** A buffered replay is not the scope's replay until it is sent: a clears the scope's. */
    public static void a(BufferCaptureStrategy strategy, io.sentry.IScope scope) {
        scope.setReplayId(io.sentry.protocol.SentryId.EMPTY_ID);
    }
}
