// Stand-in for Media3 Transformer's DefaultEncoderFactory (an AAR, not on a Maven class path): it
// carries the requested video encoder settings.
package androidx.media3.transformer;

import android.content.Context;

public final class DefaultEncoderFactory {
    public final VideoEncoderSettings requestedVideoEncoderSettings;

    private DefaultEncoderFactory(VideoEncoderSettings settings) {
        this.requestedVideoEncoderSettings = settings;
    }

    public static final class Builder {
        private VideoEncoderSettings settings;

        /**
         * The context is ignored here, but the real builder keeps it to pick encoders.
         */
        public Builder(Context context) {
        }

        public Builder setRequestedVideoEncoderSettings(VideoEncoderSettings settings) {
            this.settings = settings;
            return this;
        }

        public DefaultEncoderFactory build() {
            return new DefaultEncoderFactory(settings);
        }
    }
}
