// Stand-in for androidx.navigation.compose.k_2, an obfuscated class of Navigation Compose (an AAR): a
// dialog destination; N is its content, composed with the back stack entry, the composer and the
// changed flags.
package androidx.navigation.compose;

import kotlin.jvm.functions.Function3;

public final class k_2 {
    public final Function3<Object, Object, Object, Object> N;

    public k_2(Function3<Object, Object, Object, Object> content) {
        this.N = content;
    }
}
