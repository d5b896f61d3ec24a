// Stand-in for androidx.core.view.h, an obfuscated class of AndroidX core's ContentInfoCompat (an
// AAR): content handed to a view (a paste or a drop), held through its compat form a.
package androidx.core.view;

public final class h {
    public final g_2 a;

    public h(g_2 compat) {
        this.a = compat;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
