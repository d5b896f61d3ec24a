/*
 * Processes one schedule event as a suspending step. It records the event's state under the
 * schedule id, and only for a FINISHED event does it also update the stored schedule through the
 * storage holder, which may suspend. After a resume the same method is entered again with its
 * saved state and returns the recorded step.
 */
package binding;

import java.util.HashMap;
import java.util.Map;

import automation.engine.EngineStepContinuation;
import automation.engine.ScheduleEvent;
import automation.engine.ScheduleStorageHolder;
import automation.engine.StepState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import model.Schedule;

/**
 * The automation engine's event processor: records the step each schedule reached, and counts a
 * run of the schedule in storage when it finishes.
 */
public final class LayoutBinding {
    /**
     * Holds the latest step per schedule id; a later event for the same id overwrites the earlier
     * one. Writes lock on the map itself.
     */
    public final Map<String, StepState> steps = new HashMap<>();
    private final ScheduleStorageHolder storage;

    public LayoutBinding(ScheduleStorageHolder storage) {
        this.storage = storage;
    }

    /** Returns the step the event reported. */
    public Object process(ScheduleEvent event, Continuation continuation) {
        EngineStepContinuation state;
        // A continuation of this method's own kind with the top bit of label set means a
        // resumption, so the bit is cleared to get the step to continue at. Anything else starts a
        // fresh call with new saved state.
        if (continuation instanceof EngineStepContinuation
                && (((EngineStepContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (EngineStepContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new EngineStepContinuation(this, continuation);
        }
        switch (state.label) {
            case 0:
                // Rethrows a failure that the continuation was resumed with.
                ResultKt.throwOnFailure(state.result);
                state.step = event.getState();
                synchronized (steps) {
                    steps.put(event.getScheduleId(), event.getState());
                }
                // Only a FINISHED step touches storage; any other step returns at once.
                if (state.step != StepState.FINISHED) {
                    return state.step;
                }
                // The label is set before the call so that a resumption continues at case 1.
                state.label = 1;
                // Counts one run: an absent schedule stays null, and any other schedule is
                // replaced by its triggered() result.
                Function1<Schedule, Schedule> count = schedule -> schedule == null ? null : schedule.triggered();
                if (ScheduleStorageHolder.apply(storage, event.getScheduleId(), count, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            // Resumed after the storage update; the step was saved in state before suspending.
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return state.step;
    }
}
