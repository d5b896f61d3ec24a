// Stand-in for Media3's DashMediaSource (an AAR, not on a Maven class path): its Factory type, which the code names.
package androidx.media3.exoplayer.dash;

import androidx.media3.exoplayer.source.MediaSource;

public final class DashMediaSource {
    private DashMediaSource() {
    }

    public static final class Factory implements MediaSource.Factory {
    }
}
