// Stand-in for androidx.compose.ui.platform.u0_2, an obfuscated class of Compose UI (an AAR): b is
// set while a frame is asked for and not yet sent.
package androidx.compose.ui.platform;

import java.util.concurrent.atomic.AtomicBoolean;

public final class u0_2 {
    public static final AtomicBoolean b = new AtomicBoolean(false);

    private u0_2() {
    }
}
