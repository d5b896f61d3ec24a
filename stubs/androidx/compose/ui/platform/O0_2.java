// Stand-in for androidx.compose.ui.platform.O0_2, Compose UI's obfuscated pooling-container
// listener: it holds the compose view [a] and disposes its composition when the pool releases it.
package androidx.compose.ui.platform;

public final class O0_2 {
    public final AbstractComposeView a;

    public O0_2(AbstractComposeView a) {
        this.a = a;
    }

    public void a() {
        a.disposeComposition();
    }
}
