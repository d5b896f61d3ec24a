// Stand-in for Media3's SsMediaSource (an AAR, not on a Maven class path): its Factory type, which the code names.
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.exoplayer.source.MediaSource;

public final class SsMediaSource {
    private SsMediaSource() {
    }

    public static final class Factory implements MediaSource.Factory {
    }
}
