/*
 * Immutable snapshot of playback progress in milliseconds (position, buffered amount and duration)
 * with value equality over all three fields. hashCode and toString are built from the same fields
 * in declaration order, so two events that compare equal also produce equal hashes and text.
 */
package app.player2;

import app.core.CoreUtils;
import util.ApplicationHolder;

public final class ProgressEvent implements PlayerEvent {
    public final long positionMs;
    public final long bufferedMs;
    public final long durationMs;

    public ProgressEvent(long positionMs, long bufferedMs, long durationMs) {
        this.positionMs = positionMs;
        this.bufferedMs = bufferedMs;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressEvent)) {
            return false;
        }
        ProgressEvent progressEvent = (ProgressEvent) other;
        // Fields are compared in order, and the first mismatch returns false.
        if (this.positionMs != progressEvent.positionMs) {
            return false;
        }
        if (this.bufferedMs != progressEvent.bufferedMs) {
            return false;
        }
        return this.durationMs == progressEvent.durationMs;
    }

    @Override
    public final int hashCode() {
        long position = this.positionMs;
        // The position hash is multiplied by 31 and combined with bufferedMs through
        // CoreUtils.hashLong, and the duration hash is then added, so the result depends only on
        // the three fields.
        int result = CoreUtils.hashLong(Long.hashCode(position) * 31, 31, this.bufferedMs);
        long duration = this.durationMs;
        return Long.hashCode(duration) + result;
    }

    @Override
    public final String toString() {
        // startBuilder receives the position and the first two labels; bufferedMs, the durationMs
        // label and value, and the closing parenthesis are then appended in that order.
        return ApplicationHolder.startBuilder(
                this.positionMs,
                "ProgressEvent(positionMs=",
                ", bufferedMs="
        ).append(this.bufferedMs).append(", durationMs=").append(this.durationMs).append(")").toString();
    }
}
