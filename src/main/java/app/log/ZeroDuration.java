/*
 * Tests whether a timestamp equals the current time once a stored offset is added to the
 * difference. The offset is held in a ValueCell that starts at 0.
 */
package app.log;

import app.camera.stream.TypedArrayUtils;

import state.ValueCell;

public final class ZeroDuration {
    public static final ZeroDuration instance;
    public final ValueCell zeroOffset = TypedArrayUtils.cellOf(0L);

    static {
        ZeroDuration zeroDuration = new ZeroDuration();
        instance = zeroDuration;
    }

    public final boolean isDifferenceZero(long timestamp, long currentTime) {
        // With the offset at 0, timestamp 500 and current time 500 give true, and 500 and 499 give
        // 1 and so false.
        return timestamp - currentTime + ((Number) zeroOffset.value).longValue() == 0;
    }
}
