// Stand-in for org.greenrobot.eventbus.HandlerPoster of EventBus's Android AAR: hands each event to its subscriber on a Looper's thread.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

/** Delivers events on the looper's thread, one message each, in the order posted. */
public class HandlerPoster implements Poster {

    private final EventBus eventBus;
    private final Handler handler;

    public HandlerPoster(EventBus eventBus, Looper looper) {
        this.eventBus = eventBus;
        this.handler = new Handler(looper);
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        // One message per event; EventBus's HandlerPoster batches queued events into each message.
        handler.post(() -> eventBus.invokeSubscriber(pendingPost));
    }
}
