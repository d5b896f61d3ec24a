// Stand-in for ExoPlayer's SlowMotionData (an AAR): its segments, ordered by start, then end, then
// speed divisor (a).
package com.google.android.exoplayer2.metadata.mp4;

public final class SlowMotionData {
    private SlowMotionData() {
    }

    public static final class Segment {
        public final long startTimeMs;
        public final long endTimeMs;
        public final int speedDivisor;

        public Segment(long startTimeMs, long endTimeMs, int speedDivisor) {
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            this.speedDivisor = speedDivisor;
        }

        public static int a(Segment s1, Segment s2) {
            int c = Long.compare(s1.startTimeMs, s2.startTimeMs);
            if (c == 0) {
                c = Long.compare(s1.endTimeMs, s2.endTimeMs);
            }
            return c != 0 ? c : Integer.compare(s1.speedDivisor, s2.speedDivisor);
        }
    }
}
