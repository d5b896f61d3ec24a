/*
 * Keeps DisplayInfoCache from holding stale values. When any display is added, changed or removed,
 * it clears both the cached display and the cached size while holding the cache's lock. Code that
 * synchronizes on that lock therefore never sees one field cleared and the other still set. The
 * display id is ignored, so an event for any display drops both entries.
 */
package app.camera;

import android.hardware.display.DisplayManager;

import kotlin.Unit;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {

    public final DisplayInfoCache owner;

    public DisplayChangeListener(DisplayInfoCache cache) {
        super();
        this.owner = cache;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        DisplayInfoCache ds = this.owner;
        synchronized (ds.lock) {
            ds.cachedDisplay = null;
            ds.cachedSize = null;
            Unit unit = Unit.INSTANCE;
            return;
        }
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        DisplayInfoCache ds = this.owner;
        synchronized (ds.lock) {
            ds.cachedDisplay = null;
            ds.cachedSize = null;
            Unit unit = Unit.INSTANCE;
            return;
        }
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        DisplayInfoCache ds = this.owner;
        synchronized (ds.lock) {
            ds.cachedDisplay = null;
            ds.cachedSize = null;
            Unit unit = Unit.INSTANCE;
            return;
        }
    }
}
