// Stand-in for J4.b_2, an obfuscated class of the Media3 subtitle parser: cues with their timing:
// a the cues, b the start time, c the duration and d the end time (microseconds).
package J4;

public final class b_2 {
    public final ha.g0_2 a;
    public final long b;
    public final long c;
    public final long d;

    public b_2(ha.g0_2 cues, long startTimeUs, long durationUs) {
        this.a = cues;
        this.b = startTimeUs;
        this.c = durationUs;
        this.d = durationUs == -9223372036854775807L ? -9223372036854775807L : startTimeUs + durationUs;
    }
}
