// Stand-in for androidx.compose.foundation.layout.d_2, an obfuscated Compose foundation file (an
// AAR): c_2 is the modifier that fills all the room it is given (fillMaxSize); o(modifier, size)
// makes content size dp square.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class d_2 {
    public static final Modifier c_2 = Modifier.Companion.then("fillMaxSize");

    private d_2() {
    }

    /** Content sized [size] dp each way. */
    public static final class Square {
        public final float size;

        Square(float size) {
            this.size = size;
        }
    }

    /** Content height dp tall (g, height). */
    public static Modifier g(Modifier modifier, float height) {
        return a_2.height(modifier, height);
    }

    public static Modifier o(Modifier modifier, float size) {
        return modifier.then(new Square(size));
    }
}
