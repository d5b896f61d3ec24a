// Stand-in for ExoPlayer 2's DefaultDashChunkSource (an AAR): how a DASH stream's chunks are
// fetched.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class DefaultDashChunkSource {
    public static final class Factory {
        public final DefaultHttpDataSourceFactory dataSourceFactory;

        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
