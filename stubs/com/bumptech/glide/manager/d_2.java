// Stand-in for com.bumptech.glide.manager.d_2, an obfuscated Glide class (an AAR): the set of
// requests one manager tracks. Under the same obfuscated name the logging setup uses it as its
// no-operation context adapter (logspi.MdcAdapter): it keeps no context.
package com.bumptech.glide.manager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class d_2 implements logspi.MdcAdapter {
    private final Set<Object> requests = Collections.newSetFromMap(new WeakHashMap<>());

    public void track(Object request) {
        requests.add(request);
    }

    public boolean untrack(Object request) {
        return requests.remove(request);
    }

    @Override
    public void put(String key, String value) {
    }

    @Override
    public String get(String key) {
        return null;
    }

    @Override
    public void remove(String key) {
    }

    @Override
    public void clear() {
    }
}
