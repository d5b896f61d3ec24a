// Stand-in for w3.c, an obfuscated class of androidx.lifecycle (an AAR): the extras a view model is
// created with, by key.
package w3;

import java.util.LinkedHashMap;
import java.util.Map;

public class c {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
