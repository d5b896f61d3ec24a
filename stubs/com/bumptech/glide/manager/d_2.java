// Stand-in for com.bumptech.glide.manager.d_2, an obfuscated Glide class (an AAR): the set of
// requests one manager tracks. Under the same obfuscated name the logging setup uses it as its
// no-operation context adapter (logspi.MdcAdapter): it keeps no context; and Compose's platform
// typefaces use its static i to make a system typeface by family name, weight and style.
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

    /** The system typeface of family name (null for the default) at weight, italic when style is 1. */
    public static android.graphics.Typeface i(String name, app.fonts.WeightValue weight, int style) {
        android.graphics.Typeface family = name == null ? android.graphics.Typeface.DEFAULT
                : android.graphics.Typeface.create(name, android.graphics.Typeface.NORMAL);
        return android.graphics.Typeface.create(family, weight.weight, style == 1);
    }
}
