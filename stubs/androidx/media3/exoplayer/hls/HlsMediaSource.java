// Stand-in for Media3's HlsMediaSource (an AAR, not on a Maven class path): its Factory type, which the code names.
package androidx.media3.exoplayer.hls;

import androidx.media3.exoplayer.source.MediaSource;

public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    public static final class Factory implements MediaSource.Factory {
    }
}
