// Stand-in for androidx.lifecycle.Q_2, an obfuscated name of Lifecycle's MutableLiveData (an AAR).
package androidx.lifecycle;

public class Q_2<T> extends MutableLiveData<T> {
    public Q_2(T value) {
        super(value);
    }
}
