/*
 * Groups the three objects of a notification channel lookup into untyped fields fixed by the
 * constructor, so that one argument carries them all.
 */
package app.camera.stream;

/** What a notification channel lookup needs: the app's channel store, the system's manager and a context. */
public final class CaptureRequest2 {
    public final Object channelStore;
    public final Object manager;
    public final Object context;

    public CaptureRequest2(Object channelStore, Object manager, Object context) {
        this.channelStore = channelStore;
        this.manager = manager;
        this.context = context;
    }
}
