/*
 * Stores schedules by id in a LinkedHashMap guarded by a coroutine Mutex: collect copies them out
 * and apply changes one. Each takes the lock before touching the map and releases it in a finally
 * block. A call that finds the lock taken suspends, and when it resumes at label 1 it already
 * holds the lock, so the map work after the switch always runs under it.
 */
package automation.engine;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import model.Schedule;

/**
 * Keeps the engine's schedules in memory, by id in the order they were added. Each call holds the
 * lock, so reads and changes do not interleave.
 */
public final class ScheduleStorageHolder {
    /**
     * Created unlocked and not reentrant, so transform in apply must not call collect or apply on
     * the same holder, or it waits on itself.
     */
    final Mutex mutex = MutexKt.Mutex(false);
    /**
     * Insertion-ordered, so collect lists schedules in the order their ids were first added.
     */
    private final LinkedHashMap<String, Schedule> schedules = new LinkedHashMap<>();

    /** Adds every schedule to list (a new list when null) and returns the list. */
    public static Object collect(ScheduleStorageHolder owner, ArrayList list, Continuation continuation) {
        AutomationListContinuation state;
        if (continuation instanceof AutomationListContinuation
                && (((AutomationListContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (AutomationListContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new AutomationListContinuation(owner, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                // Passing an existing list appends to it, and schedules already in it stay ahead
                // of the copied ones.
                state.list = list != null ? list : new ArrayList();
                state.storage = owner;
                state.label = 1;
                if (owner.mutex.lock(null, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            // The list gets its own entries, so later changes to the map after the lock is
            // released don't show in it.
            state.list.addAll(state.storage.schedules.values());
            return state.list;
        } finally {
            // Unlocking in finally frees the lock even when addAll throws.
            state.storage.mutex.unlock(null);
        }
    }

    /**
     * Replaces the schedule stored under id (the value) by what transform makes of it (null when
     * there is none); a null answer removes it. Returns the new schedule.
     */
    public static Object apply(ScheduleStorageHolder owner, String id, Function1 transform, Continuation continuation) {
        FunctionContinuation state;
        if (continuation instanceof FunctionContinuation
                && (((FunctionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (FunctionContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FunctionContinuation(owner, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.value = id;
                state.transform = transform;
                state.label = 1;
                if (owner.mutex.lock(null, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ScheduleStorageHolder storage = state.owner;
        try {
            String key = (String) state.value;
            // A missing id gives transform null, so transform must handle null; returning a
            // schedule then adds it.
            Schedule updated = (Schedule) state.transform.invoke(storage.schedules.get(key));
            if (updated == null) {
                storage.schedules.remove(key);
            } else {
                // Replacing an existing id keeps its place in the order, while removing and later
                // re-adding moves it to the end: ids a, b, c read a, c, b after b is removed and
                // added again.
                storage.schedules.put(key, updated);
            }
            return updated;
        } finally {
            storage.mutex.unlock(null);
        }
    }
}
