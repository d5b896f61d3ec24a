// Stand-in for v7.e_2, an obfuscated class of a Compose theme (not published under this name): a is
// the local holding the menu colours: white background, black text, white text on a blue selected
// entry, unless provided.
package v7;

import androidx.compose.runtime.CompositionLocal;

public final class e_2 {
    public static final CompositionLocal<c> a = new CompositionLocal<>(
            () -> new c(0xFFFFFFFFL << 32, 0xFFFFFFFFL << 32, 0xFF000000L << 32, 0xFF1565C0L << 32));

    private e_2() {
    }
}
