// Stand-in for ExoPlayer 2's HlsMediaSource (an AAR): an HLS stream; Factory.a makes one.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import f.f.a.b.f2.k_2;

public class HlsMediaSource extends k_2 {
    public HlsMediaSource(Uri uri) {
        super(uri, "hls");
    }

    public static final class Factory {
        private final DefaultHttpDataSourceFactory dataSourceFactory;

        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Ignores the factory; ExoPlayer's source loads playlists and segments through it.
         */
        public HlsMediaSource a(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
