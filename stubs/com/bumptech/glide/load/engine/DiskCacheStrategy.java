// Stand-in for Glide's DiskCacheStrategy (an AAR, obfuscated field names): which data a request
// keeps in the disk cache. a_4 is the one the app uses.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy a_4 = new DiskCacheStrategy(true, true);

    /**
     * Fixed flags here; Glide's strategies decide per data source.
     */
    private final boolean cachesSource;
    private final boolean cachesResult;

    private DiskCacheStrategy(boolean cachesSource, boolean cachesResult) {
        this.cachesSource = cachesSource;
        this.cachesResult = cachesResult;
    }

    public boolean cachesSource() {
        return cachesSource;
    }

    public boolean cachesResult() {
        return cachesResult;
    }
}
