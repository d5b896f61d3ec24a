// Stand-in for androidx.lifecycle's SavedStateHandle (an AAR): the saved state of a view model, by
// key.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateHandle {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public SavedStateHandle(Map<String, Object> initial) {
        values.putAll(initial);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
