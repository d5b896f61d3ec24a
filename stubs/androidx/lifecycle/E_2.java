// Stand-in for androidx.lifecycle.E_2, the obfuscated name of Lifecycle's LifecycleOwner (an AAR).
package androidx.lifecycle;

public interface E_2 extends LifecycleOwner {
}
