// Stand-in for androidx.compose.foundation.layout.b_2, Compose foundation's obfuscated BoxScope
// instance: a is the scope, b(modifier, alignment) aligns content in its box.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    public Modifier b(Modifier modifier, Alignment alignment) {
        return modifier.then(new Aligned(alignment));
    }
    /** modifier sized to the box it is in, once the box's other children are measured (a). */
    public Modifier a(Modifier modifier) {
        return modifier.then(MatchParentSize.INSTANCE);
    }

    /** The element a fills the box with. */
    public enum MatchParentSize {
        INSTANCE
    }
}
