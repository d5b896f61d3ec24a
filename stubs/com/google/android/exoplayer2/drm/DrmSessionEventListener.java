// Stand-in for ExoPlayer 2's DrmSessionEventListener (an AAR): told of DRM session events of the
// media at a window index; its EventDispatcher hands one event to a listener for its window.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    void onDrmSessionAcquired(int windowIndex, Object mediaPeriodId, int state);

    final class EventDispatcher {
        public final int windowIndex;
        public final Object mediaPeriodId;

        public EventDispatcher(int windowIndex, Object mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        /** Tells [listener] that a DRM session of this dispatcher's media was acquired in [state]. */
        public static void d(EventDispatcher dispatcher, DrmSessionEventListener listener, int state) {
            listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, state);
        }
    }
}
