// Stand-in for Lh.a_2, an obfuscated class of Ktor (a library): what is known of a type at run time,
// a its class, b its full Kotlin type (null when not known).
package Lh;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class a_2 {
    public final KClass<?> a;
    public final KType b;

    public a_2(KClass<?> type, KType kotlinType) {
        this.a = type;
        this.b = kotlinType;
    }
}
