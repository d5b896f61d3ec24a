// Stand-in for Media3's RtspMediaSource (an AAR, not on a Maven class path): its Factory type, which the code names.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.exoplayer.source.MediaSource;

public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    public static final class Factory implements MediaSource.Factory {
    }
}
