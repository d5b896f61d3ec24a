// Stand-in for androidx.compose.foundation.layout.d_2, an obfuscated Compose foundation file: c_2 is
// the modifier that fills the whole of the space it is given.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class d_2 {
    public static final Modifier c_2 = Modifier.Companion.then("fillMaxSize");

    private d_2() {
    }
}
