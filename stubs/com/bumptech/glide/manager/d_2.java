// Stand-in for com.bumptech.glide.manager.d_2, an obfuscated Glide class (an AAR): the set of
// requests one manager tracks.
package com.bumptech.glide.manager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class d_2 {
    private final Set<Object> requests = Collections.newSetFromMap(new WeakHashMap<>());

    public void track(Object request) {
        requests.add(request);
    }

    public boolean untrack(Object request) {
        return requests.remove(request);
    }
}
