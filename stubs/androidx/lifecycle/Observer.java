// Stand-in for androidx.lifecycle:lifecycle-livedata-core's Observer (an AAR, not on a Maven class
// path): told of each new value of the data it watches.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
