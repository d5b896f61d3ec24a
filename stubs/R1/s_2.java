// Stand-in for R1.s_2, an obfuscated Compose UI class (an AAR): the insets a window holds; P.g gives
// the values of one inset type.
package R1;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s_2 {
    public final Values P = new Values();

    public static final class Values {
        public final Map<Object, Object> byType = new LinkedHashMap<>();

        public Object g(Object type) {
            return byType.get(type);
        }
    }
}
