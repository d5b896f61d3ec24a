// Stand-in for A5.b_2, the obfuscated name of ExoPlayer's DataSourceUtil: o closes a source and
// ignores a failure to close.
package A5;

import java.io.Closeable;
import java.io.IOException;

public final class b_2 {
    private b_2() {
    }

    public static void o(Closeable source) {
        if (source == null) {
            return;
        }
        try {
            source.close();
        } catch (IOException ignored) {
        }
    }
    /** The display settings of a contact management item (L). */
    public static zc.c L(zc.c display) {
        return display;
    }
}
