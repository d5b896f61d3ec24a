package player.controls;

import app.base.ApplicationHolder;
import app.core.CoreUtils;
import app.text.StringBuilderUtils;

/**
 * An immutable value holding a span's start and end times in milliseconds together with its start
 * and end screen positions. Equality compares all four fields.
 */
public final class TimeGap {

    public final long startTimeMs;
    public final long endTimeMs;
    public final float startScreenPosition;
    public final float endScreenPosition;

    public TimeGap(long startTimeMs, long endTimeMs, float startScreenPosition, float endScreenPosition) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.startScreenPosition = startScreenPosition;
        this.endScreenPosition = endScreenPosition;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TimeGap)) return false;
        TimeGap timeGap = (TimeGap) obj;
        // Times compare exactly as longs, while positions use Float.compare, so NaN equals NaN and
        // 0.0f differs from -0.0f.
        return this.startTimeMs == timeGap.startTimeMs && this.endTimeMs == timeGap.endTimeMs && Float.compare(this.startScreenPosition, timeGap.startScreenPosition) == 0 && Float.compare(this.endScreenPosition, timeGap.endScreenPosition) == 0;
    }

    public final int hashCode() {
        // The hash is built in field order: Long.hashCode(startTimeMs) times 31, then endTimeMs
        // and startScreenPosition through helpers, and finally Float.hashCode(endScreenPosition)
        // is added.
        return Float.hashCode(this.endScreenPosition) + StringBuilderUtils.hashFloat(this.startScreenPosition, CoreUtils.hashLong(Long.hashCode(this.startTimeMs) * 31, 31, this.endTimeMs), 31);
    }

    public final String toString() {
        long j = this.startTimeMs;
        long j2 = this.endTimeMs;
        float f = this.startScreenPosition;
        float f2 = this.endScreenPosition;
        // The builder starts from startTimeMs and the two labels, and the appends that follow add
        // the remaining three fields and a closing parenthesis.
        StringBuilder sb = ApplicationHolder.startBuilder(j, "Gap(startTimeMs=", ", endTimeMs=");
        sb.append(j2);
        sb.append(", startScreenPosition=");
        sb.append(f);
        sb.append(", endScreenPosition=");
        sb.append(f2);
        sb.append(")");
        return sb.toString();
    }
}
