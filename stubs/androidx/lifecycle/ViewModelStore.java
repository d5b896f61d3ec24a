// Stand-in for androidx.lifecycle:lifecycle-viewmodel's ViewModelStore: the view models of one
// owner, by key; clearing it clears each of them.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> map = new LinkedHashMap<>();

    public final void put(String key, ViewModel viewModel) {
        ViewModel old = map.put(key, viewModel);
        if (old != null && old != viewModel) {
            old.clear();
        }
    }

    public final ViewModel get(String key) {
        return map.get(key);
    }

    public final void clear() {
        for (ViewModel vm : new ArrayList<>(map.values())) {
            vm.clear();
        }
        map.clear();
    }
}
