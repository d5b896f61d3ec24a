// Stand-in for ExoPlayer 2's ListenerSet (an AAR): a set of listener holders that queued events are
// handed to, each with the event's flag; a released holder hears nothing more.
package com.google.android.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }

    public static final class ListenerHolder<T> {
        public final T listener;
        public boolean released;
        public int lastFlag = -1;

        public ListenerHolder(T listener) {
            this.listener = listener;
        }
    }

    /** Hands [event], flagged [eventFlag], to the listener of each holder in [holders] not released. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(CopyOnWriteArraySet<?> holders, int eventFlag, Event<?> event) {
        for (Object item : holders) {
            ListenerHolder holder = (ListenerHolder) item;
            if (!holder.released) {
                if (eventFlag != -1) {
                    // Keeps only the latest flag; ExoPlayer's holder collects every flag for its
                    // iteration-finished event.
                    holder.lastFlag = eventFlag;
                }
                ((Event) event).invoke(holder.listener);
            }
        }
    }
}
