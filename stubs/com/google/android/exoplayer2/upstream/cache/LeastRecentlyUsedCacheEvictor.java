// Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor (an AAR): a orders spans least recently
// used first, the span order breaking ties.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    private LeastRecentlyUsedCacheEvictor() {
    }

    public static int a(CacheSpan lhs, CacheSpan rhs) {
        long diff = lhs.lastTouchTimestamp - rhs.lastTouchTimestamp;
        if (diff == 0) {
            return lhs.compareTo(rhs);
        }
        return lhs.lastTouchTimestamp < rhs.lastTouchTimestamp ? -1 : 1;
    }
}
