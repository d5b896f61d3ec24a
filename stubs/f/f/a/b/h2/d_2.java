// Stand-in for an obfuscated class of ExoPlayer 2 (an AAR, not published under this name): the
// adaptive track selection; d_3 is its factory, which measures bandwidth with the given meter.
package f.f.a.b.h2;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class d_2 {
    public static final class d_3 {
        public final DefaultBandwidthMeter bandwidthMeter;

        public d_3(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
