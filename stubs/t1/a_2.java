// Stand-in for t1.a_2, an obfuscated Compose UI file: c materializes a modifier for a composer.
// Without composed modifiers here the modifier is used as it is.
package t1;

import androidx.compose.runtime.Composer;

public final class a_2 {
    private a_2() {
    }

    public static o c(Composer composer, o modifier) {
        return modifier;
    }

    public static androidx.compose.ui.Modifier c(Composer composer, androidx.compose.ui.Modifier modifier) {
        return modifier;
    }
}
