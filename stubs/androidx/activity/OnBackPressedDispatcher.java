// Stand-in for androidx.activity's OnBackPressedDispatcher (AndroidX Activity, an AAR): d is its
// shrunk onBackPressed, which with no callbacks here runs the activity's own back action.
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void d() {
        // Ignores added callbacks; AndroidX hands back to the newest enabled one, running the
        // fallback only if none.
        fallback.run();
    }

    private final java.util.List<Object[]> callbacks = new java.util.ArrayList<>();

    /** a: addCallback(owner, callback); the callback is kept, with its owner, until removed. */
    public void a(Object owner, Object callback) {
        callbacks.add(new Object[] {owner, callback});
    }

    /** The callbacks added, newest last. */
    public java.util.List<Object> getCallbacks() {
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (Object[] entry : callbacks) {
            list.add(entry[1]);
        }
        return list;
    }

    public void removeCallback(Object callback) {
        callbacks.removeIf(entry -> entry[1] == callback);
    }
}
