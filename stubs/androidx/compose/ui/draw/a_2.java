// Stand-in for androidx.compose.ui.draw.a_2, an obfuscated Compose UI file (an AAR): c chains a
// draw-with-content block onto a modifier.
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    public static Modifier c(Modifier modifier, Function1<?, ?> onDraw) {
        return modifier.then(onDraw);
    }
}
