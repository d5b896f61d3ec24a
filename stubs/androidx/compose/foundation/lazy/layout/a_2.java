// Stand-in for androidx.compose.foundation.lazy.layout.a_2, an obfuscated Compose foundation file (an
// AAR): a adds keeping items beyond the visible ones to a modifier, b a lazy layout's semantics.
package androidx.compose.foundation.lazy.layout;

import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    public static Modifier a(K0.f_2 beyondBoundsState, F0.k_2 interactionSource, boolean reverseLayout, D0.V0_2 orientation) {
        return Modifier.Companion.then(beyondBoundsState);
    }

    public static Modifier b(Modifier modifier, Gi.s_2 itemProvider, K0.E_2 state, D0.V0_2 orientation,
            boolean userScrollEnabled, boolean reverseScrolling) {
        return modifier.then(state);
    }
}
