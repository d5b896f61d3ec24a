// Stand-in for Y6.G_2, an obfuscated class of an outside SDK (not published under this name): the
// inputs of a step's form by field key (a).
package Y6;

import java.util.LinkedHashMap;
import java.util.Map;

public final class G_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();
}
