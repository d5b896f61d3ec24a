// Stand-in for Airship's PreferenceDataStore (an AAR): the SDK's stored settings by key; o stores a
// Boolean (under its shrunk name), getBoolean reads one back.
package com.urbanairship;

import java.util.HashMap;
import java.util.Map;

public class PreferenceDataStore {
    /**
     * Values live only in this in-memory map and are lost with the process, while Airship's
     * PreferenceDataStore keeps them in a database.
     */
    private final Map<String, Object> values = new HashMap<>();

    public void o(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
