// Stand-in for L6.f_2, an obfuscated class of a layout library (an AAR): the registry of actions; c
// maps each action type to its factory (config, render context) -> action.
package L6;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    public final Map<String, Object> c = new HashMap<>();

    public void register(String type, kotlin.jvm.functions.Function2<Object, Object, g_2> factory) {
        c.put(type, factory);
    }
}
