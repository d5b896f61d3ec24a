// Stand-in for ExoPlayer 2's video renderer events (Google's Maven only): told when a video
// decoder was initialised. EventDispatcher.d hands the decoder-initialised event, with the time it
// took, to one listener.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    final class EventDispatcher {
        public final String decoderName;
        public final long initializedTimestampMs;

        public EventDispatcher(String decoderName, long initializedTimestampMs) {
            this.decoderName = decoderName;
            this.initializedTimestampMs = initializedTimestampMs;
        }

        public static void d(EventDispatcher dispatcher, Object listener, long initializationDurationMs) {
            ((VideoRendererEventListener) listener).onVideoDecoderInitialized(
                    dispatcher.decoderName, dispatcher.initializedTimestampMs, initializationDurationMs);
        }
    }
}
