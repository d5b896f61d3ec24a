// Stand-in for an obfuscated class of ExoPlayer 2 (an AAR, not published under this name): a
// progressive media source (a whole file such as mp3 or mp4); b is its factory, a makes a source.
package f.f.a.b.f2;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class u extends k_2 {
    public u(Uri uri) {
        super(uri, "progressive");
    }

    public static final class b {
        private final DefaultHttpDataSourceFactory dataSourceFactory;

        public b(DefaultHttpDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public u a(Uri uri) {
            // dataSourceFactory is unused here, while ExoPlayer's source loads media through it.
            return new u(uri);
        }
    }
}
