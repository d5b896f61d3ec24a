// Stand-in for the Facebook SDK's feature manager (an AAR): Callback is told whether a feature is
// enabled once that is known.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
