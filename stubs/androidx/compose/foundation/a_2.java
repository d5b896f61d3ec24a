// Stand-in for androidx.compose.foundation.a_2, an obfuscated Compose foundation file: b chains a
// background of a colour (a colour long) in a shape onto a modifier; a does the same for a colour
// as given, where bit 2 of defaults leaves the shape at its default (a rectangle, null here).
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

    /** One background: its colour as given and its shape. */
    public static final class Drawn {
        public final Object color;
        public final Object shape;

        Drawn(Object color, Object shape) {
            this.color = color;
            this.shape = shape;
        }
    }

    public static Modifier a(Modifier modifier, Object color, Object shape, int defaults) {
        return modifier.then(new Drawn(color, (defaults & 2) != 0 ? null : shape));
    }
}
