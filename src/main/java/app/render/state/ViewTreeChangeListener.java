/*
 * Sends draw, global-layout and scroll-change notifications from a ViewTreeObserver to one shared
 * callback, and does so only while active is true. This lets the callback be paused without
 * removing the listener.
 */
package app.render.state;

import android.view.ViewTreeObserver;

import app.messagecenter.MessageCallback;

public final class ViewTreeChangeListener implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnDrawListener {
    public MessageCallback callback;
    /**
     * Checked on every notification; while it is false, all three kinds of event are dropped.
     */
    public boolean active;
    public ViewTreeObserver observer;

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        if (this.active) {
            this.callback.invoke();
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (this.active) {
            this.callback.invoke();
        }
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        if (this.active) {
            this.callback.invoke();
        }
    }
}
