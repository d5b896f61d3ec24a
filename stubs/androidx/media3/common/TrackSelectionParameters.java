// Stand-in for Media3's TrackSelectionParameters (an AAR, not on a Maven class path): the limits that steer
// which renditions a player picks; buildUpon gives a builder of a copy, setMaxVideoSize caps the video size.
package androidx.media3.common;

public class TrackSelectionParameters {
    /** The widest and tallest video allowed, pixels; Integer.MAX_VALUE sets no cap. */
    public final int maxVideoWidth;
    public final int maxVideoHeight;

    public TrackSelectionParameters(int maxVideoWidth, int maxVideoHeight) {
        this.maxVideoWidth = maxVideoWidth;
        this.maxVideoHeight = maxVideoHeight;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {
        private int maxVideoWidth;
        private int maxVideoHeight;

        Builder(TrackSelectionParameters from) {
            maxVideoWidth = from.maxVideoWidth;
            maxVideoHeight = from.maxVideoHeight;
        }

        public Builder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
            this.maxVideoWidth = maxVideoWidth;
            this.maxVideoHeight = maxVideoHeight;
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(maxVideoWidth, maxVideoHeight);
        }
    }
}
