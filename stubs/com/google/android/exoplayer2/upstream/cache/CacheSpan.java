// Stand-in for ExoPlayer's CacheSpan (an AAR): a cached span of one key's data and when it was last
// used; spans of one key order by position.
package com.google.android.exoplayer2.upstream.cache;

public class CacheSpan implements Comparable<CacheSpan> {
    public final String key;
    public final long position;
    public final long length;
    public final long lastTouchTimestamp;

    public CacheSpan(String key, long position, long length, long lastTouchTimestamp) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }

    @Override
    public int compareTo(CacheSpan other) {
        if (!key.equals(other.key)) {
            return key.compareTo(other.key);
        }
        return Long.compare(position, other.position);
    }
}
