// Stand-in for androidx.compose.foundation.lazy.a_2, the obfuscated name of Compose foundation's
// LazyItemScope (an AAR): the scope of one item of a lazy list; b makes a modifier fill the list's
// width.
package androidx.compose.foundation.lazy;

import androidx.compose.ui.Modifier;

public interface a_2 extends LazyItemScope {
    static Modifier b(a_2 scope, Modifier modifier) {
        return modifier.then(new FillParentWidth(1f));
    }
}
