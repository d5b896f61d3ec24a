// Stand-in for androidx.navigation.compose.g_2, an obfuscated class of Navigation Compose (an AAR): a
// screen destination; M is its content, composed with the animated scope, the back stack entry, the
// composer and the changed flags.
package androidx.navigation.compose;

import kotlin.jvm.functions.Function4;

public final class g_2 {
    public final Function4<Object, Object, Object, Object, Object> M;

    public g_2(Function4<Object, Object, Object, Object, Object> content) {
        this.M = content;
    }
}
