// Stand-in for L0.H_2, an obfuscated Compose foundation file (an AAR): d emits a lazy layout: its item
// provider, modifier, prefetch state and measure policy, as Emission records layouts.
package L0;

import java.util.Arrays;

public final class H_2 {
    private H_2() {
    }

    public static void d(Gi.s_2 itemProvider, androidx.compose.ui.Modifier modifier, Object prefetchState, O_2 measurePolicy,
            h1.r_2 composer, int changed) {
        androidx.compose.foundation.layout.Emission.INSTANCE.emit("LazyLayout", modifier,
                Arrays.asList(itemProvider.a(), measurePolicy), () -> kotlin.Unit.INSTANCE);
    }
}
