// Stand-in for androidx.activity.C_2, an obfuscated name of AndroidX Activity's back dispatcher
// (an AAR): e hands it the window's back-invoked dispatcher it registers on.
package androidx.activity;

public final class C_2 {
    public Object invoker;

    public void e(Object backInvokedDispatcher) {
        invoker = backInvokedDispatcher;
    }
}
