// Stand-in for H.s0_2, an obfuscated class of a library's internals (not published under this
// name): a value holding parts by their type; s gives the part of a type, or null.
package H;

import java.util.Map;
import kotlin.reflect.KClass;

public class s0_2 implements O.v_2 {
    private final Map<KClass<?>, Object> parts;

    public s0_2(Map<KClass<?>, Object> parts) {
        this.parts = parts;
    }

    public Object s(KClass<?> type) {
        return parts.get(type);
    }
}
