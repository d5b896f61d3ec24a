// Stand-in for androidx.compose.ui.platform.p0_2, an obfuscated class of Compose UI (an AAR): the
// view that hosts a composition; invalidate asks for it to be drawn again (counted).
package androidx.compose.ui.platform;

public final class p0_2 {
    public int invalidations;

    public void invalidate() {
        invalidations++;
    }
}
