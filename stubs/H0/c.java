// Stand-in for H0.c, an obfuscated Compose foundation file (an AAR): a emits a box of content, d an
// empty box; both record themselves as Emission does.
package H0;

import androidx.compose.foundation.layout.Emission;
import androidx.compose.ui.Modifier;

import java.util.Collections;

public final class c {
    private c() {
    }

    public static void a(Modifier modifier, Object alignment, p1.b_2 content, h1.r_2 composer, int changed, int defaults) {
        Emission.INSTANCE.emit("Box", modifier, Collections.singletonList(alignment), () -> {
            content.invoke(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE, composer, changed);
            return kotlin.Unit.INSTANCE;
        });
    }

    public static void d(androidx.compose.runtime.Composer composer, Modifier modifier) {
        Emission.INSTANCE.emit("Box", modifier, Collections.emptyList(), () -> kotlin.Unit.INSTANCE);
    }
}
