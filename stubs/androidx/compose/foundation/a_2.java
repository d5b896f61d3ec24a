// Stand-in for androidx.compose.foundation.a_2, an obfuscated Compose foundation file: b chains a
// background of a colour (a colour long) in a shape onto a modifier.
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.util.Arrays;

public final class a_2 {
    private a_2() {
    }

    public static Modifier b(Modifier modifier, long color, Shape shape) {
        return modifier.then(Arrays.asList("background", color, shape));
    }
}
