// Stand-in for P3.a_2, an obfuscated class of the Media3 player's analytics: the time of an event
// (real time and media position).
package P3;

public final class a_2 {
    public final long realtimeMs;
    public final long positionMs;

    public a_2(long realtimeMs, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.positionMs = positionMs;
    }
}
