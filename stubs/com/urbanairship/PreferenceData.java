// Stand-in for com.urbanairship.PreferenceData (Airship SDK, an AAR): one stored preference, its key
// and its value.
package com.urbanairship;

public class PreferenceData {
    public final String key;
    public final String value;

    public PreferenceData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
