// Stand-in for androidx.compose.foundation.a_2, Compose foundation's obfuscated background modifier:
// a chains the colour and shape it is given onto the modifier. Bit 2 of defaults leaves the shape
// at its default (a rectangle, null here).
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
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
