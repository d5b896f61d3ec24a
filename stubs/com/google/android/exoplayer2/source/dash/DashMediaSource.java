// Stand-in for ExoPlayer 2's DashMediaSource (an AAR): a DASH stream; Factory.a makes one.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import f.f.a.b.f2.k_2;

public class DashMediaSource extends k_2 {
    public DashMediaSource(Uri uri) {
        super(uri, "dash");
    }

    public static final class Factory {
        private final DefaultDashChunkSource.Factory chunkSourceFactory;
        private final DefaultHttpDataSourceFactory manifestDataSourceFactory;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DefaultHttpDataSourceFactory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        /**
         * Ignores both factories; ExoPlayer's source fetches the manifest and chunks through them.
         */
        public DashMediaSource a(Uri uri) {
            return new DashMediaSource(uri);
        }
    }
}
