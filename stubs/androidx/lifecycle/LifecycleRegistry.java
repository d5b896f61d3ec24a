// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (an AAR, not on a Maven
// class path): holds one owner's state and tells its observers of each event on the way there.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        // A new observer is brought up to the current state, event by event.
        State reached = State.INITIALIZED;
        while (reached.compareTo(state) < 0 && observers.contains(observer)) {
            Event up = Event.upFrom(reached);
            dispatch(observer, up);
            reached = up.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State target) {
        while (state != target) {
            Event event = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
            if (event == null) {
                state = target;
                return;
            }
            state = event.getTargetState();
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                dispatch(observer, event);
            }
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        if (observer instanceof LifecycleEventObserver) {
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        } else if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
            switch (event) {
                case ON_CREATE: o.onCreate(owner); break;
                case ON_START: o.onStart(owner); break;
                case ON_RESUME: o.onResume(owner); break;
                case ON_PAUSE: o.onPause(owner); break;
                case ON_STOP: o.onStop(owner); break;
                case ON_DESTROY: o.onDestroy(owner); break;
                default: break;
            }
        } else {
            dispatchAnnotated(observer, event);
        }
    }

    /** Calls the observer's methods marked @OnLifecycleEvent for this event (or ON_ANY). */
    private void dispatchAnnotated(LifecycleObserver observer, Event event) {
        for (java.lang.reflect.Method method : observer.getClass().getMethods()) {
            for (java.lang.annotation.Annotation annotation : method.getAnnotations()) {
                if (!annotation.annotationType().getName().equals("androidx.lifecycle.OnLifecycleEvent")) {
                    continue;
                }
                try {
                    Object marked = annotation.annotationType().getMethod("value").invoke(annotation);
                    if (!String.valueOf(marked).equals(event.name()) && !"ON_ANY".equals(String.valueOf(marked))) {
                        continue;
                    }
                    if (method.getParameterCount() == 0) {
                        method.invoke(observer);
                    } else if (method.getParameterCount() == 1) {
                        method.invoke(observer, owner);
                    } else {
                        method.invoke(observer, owner, event);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Failed to call observer method " + method, e);
                }
            }
        }
    }
}
