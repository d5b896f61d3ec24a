// Stand-in for androidx.lifecycle's Lifecycle (the shared stubs build without the lifecycle
// jars): an owner's states and the events between them.
package androidx.lifecycle;

public abstract class Lifecycle {
    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    public abstract State getCurrentState();

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

        public State getTargetState() {
            switch (this) {
                case ON_CREATE:
                case ON_STOP:
                    return State.CREATED;
                case ON_START:
                case ON_PAUSE:
                    return State.STARTED;
                case ON_RESUME:
                    return State.RESUMED;
                case ON_DESTROY:
                    return State.DESTROYED;
                default:
                    throw new IllegalArgumentException(this + " has no target state");
            }
        }

        /** The event that leads up from the state, or null at the top. */
        public static Event upFrom(State state) {
            switch (state) {
                case INITIALIZED: return ON_CREATE;
                case CREATED: return ON_START;
                case STARTED: return ON_RESUME;
                default: return null;
            }
        }

        /** The event that leads up to the state, or null when none does. */
        public static Event upTo(State state) {
            switch (state) {
                case CREATED: return ON_CREATE;
                case STARTED: return ON_START;
                case RESUMED: return ON_RESUME;
                default: return null;
            }
        }

        /** The event that leads down from the state, or null when none does. */
        public static Event downFrom(State state) {
            switch (state) {
                case CREATED: return ON_DESTROY;
                case STARTED: return ON_STOP;
                case RESUMED: return ON_PAUSE;
                default: return null;
            }
        }

        /** The event that leads down to the state, or null when none does. */
        public static Event downTo(State state) {
            switch (state) {
                case DESTROYED: return ON_DESTROY;
                case CREATED: return ON_STOP;
                case STARTED: return ON_PAUSE;
                default: return null;
            }
        }
    }

    /** addObserver under the library's shrunk name. */
    public void a(LifecycleObserver observer) {
        addObserver(observer);
    }

    /** removeObserver under the library's shrunk name. */
    public void c(LifecycleObserver observer) {
        removeObserver(observer);
    }
}
