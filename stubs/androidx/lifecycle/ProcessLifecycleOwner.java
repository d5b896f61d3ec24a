// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (an AAR, not on a Maven
// class path), under the shrunk member names the code calls: M is the process-wide owner, J its
// lifecycle, whose a(observer) adds an observer. The process lifecycle starts CREATED; whoever runs
// the app moves it on (setCurrentState) as the app comes to and leaves the foreground.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner M = new ProcessLifecycleOwner();

    public final Registry J = new Registry(this);

    private ProcessLifecycleOwner() {
        J.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return J;
    }

    /** The process lifecycle under its shrunk name. */
    public static final class Registry extends LifecycleRegistry {
        Registry(LifecycleOwner owner) {
            super(owner);
        }

        /** Adds the observer (shrunk name of addObserver). */
        public void a(LifecycleObserver observer) {
            addObserver(observer);
        }
    }
}
