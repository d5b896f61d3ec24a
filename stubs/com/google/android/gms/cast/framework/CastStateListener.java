// Stand-in for Play services' cast framework (not on Maven Central): told when the cast state
// changes.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int state);
}
