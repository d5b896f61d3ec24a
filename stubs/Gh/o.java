// Stand-in for Gh.o, an obfuscated class of Ktor (a library; its obfuscated internals are not
// published): a builder of HTTP headers, each name with its values in order. d gives the entries, A
// adds values to a name.
package Gh;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class o {
    /**
     * Names match case-sensitively here; Ktor's HeadersBuilder ignores case in names.
     */
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public Set<Map.Entry<String, List<String>>> d() {
        return values.entrySet();
    }

    public void A(String name, List<String> added) {
        values.computeIfAbsent(name, key -> new ArrayList<>()).addAll(added);
    }

    public List<String> getAll(String name) {
        return values.get(name);
    }
}
