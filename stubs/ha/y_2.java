// Stand-in for ha.y_2, an obfuscated class of an outside library (an AAR): F maps each item of a
// list through a function, in order.
package ha;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class y_2 {
    public static List<Object> F(List<?> items, Function1<Object, Object> function) {
        List<Object> result = new ArrayList<>(items.size());
        for (Object item : items) {
            result.add(function.invoke(item));
        }
        return result;
    }
}
