// Stand-in for Airship's PushMessage (an AAR, not on a Maven class path): the payload of a push,
// kept as the Bundle it came in; its entries are read as strings.
package com.urbanairship.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushMessage implements Parcelable {
    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    /** Every entry of the payload whose value is not null, as text. */
    public Map<String, String> getExtras() {
        Map<String, String> extras = new LinkedHashMap<>();
        for (String key : pushBundle.keySet()) {
            Object value = pushBundle.get(key);
            if (value != null) {
                extras.put(key, String.valueOf(value));
            }
        }
        return extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No CREATOR is declared, so unlike Airship's PushMessage this one cannot be read back
        // from a Parcel.
        dest.writeBundle(pushBundle);
    }
}
