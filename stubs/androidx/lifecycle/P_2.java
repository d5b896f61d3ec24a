// Stand-in for androidx.lifecycle.P_2, an obfuscated name of Lifecycle's MediatorLiveData (an AAR):
// a live value fed by the sources it observes.
package androidx.lifecycle;

public class P_2<T> extends MediatorLiveData<T> {
}
