// Stand-in for zi.l_2, an obfuscated name of the Kotlin runtime's three-argument function type
// (kotlin.jvm.functions.Function3).
package zi;

import kotlin.jvm.functions.Function3;

public interface l_2 extends Function3<Object, Object, Object, Object> {
}
