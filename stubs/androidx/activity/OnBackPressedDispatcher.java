// Stand-in for androidx.activity's OnBackPressedDispatcher (AndroidX Activity, an AAR): d is its
// shrunk onBackPressed, which with no callbacks here runs the activity's own back action.
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void d() {
        fallback.run();
    }
}
