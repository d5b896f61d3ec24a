/*
 * Runs schedules with suspending methods in continuation style: each keeps its locals in a state
 * object whose label says where to resume. emitEvent stores an event's value and emits a finished
 * step for each live schedule of that type. processTrigger installs a callback and walks every
 * schedule through checkExpiry, which drops ended schedules and their store data. updateState and
 * checkReady turn a player's readiness into readyState, and into a fresh dispatcher when the
 * player is ready; while the dispatcher is cancelled, emitEvent triggers nothing.
 */
package automation.engine;

import java.util.ArrayList;
import java.util.List;

import android.os.CancellationSignal;

import binding.LayoutBinding;
import com.urbanairship.automation.engine.AutomationStore;
import event.EventData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import model.Schedule;

/**
 * Runs schedules: an event triggers the schedules waiting for its type while the engine is ready,
 * the event processor counts their runs, and ended schedules are dropped with their data.
 */
public final class AutomationEngine {
    /** The jobs the engine started (its collectors). */
    public final List<Job> items = new ArrayList<>();
    /**
     * Built in the constructor over the same storage the engine reads.
     */
    public final LayoutBinding eventProcessor;
    /** Active while the engine may run schedules; cancelled when it stops being ready. */
    public CancellationSignal dispatcher = new CancellationSignal();
    /**
     * The source of every schedule: collect lists them all, and apply rewrites one by key.
     */
    public final ScheduleStorageHolder storage;
    /**
     * Holds each event's value under its type with the key "event", along with per-schedule data
     * that checkExpiry removes.
     */
    public final AutomationStore store;
    /**
     * Null until processTrigger sets it; while it is null, checkExpiry tells no one.
     */
    public FragmentCallback callback;
    public EngineBase base;
    /**
     * No replay and room for 64 buffered events; under SUSPEND an emit waits while the buffer is
     * full.
     */
    public final MutableSharedFlow<EventData> events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
    /**
     * Same shape, but emitEvent uses tryEmit here, which returns false instead of waiting when the
     * buffer is full.
     */
    public final MutableSharedFlow<ScheduleEvent> scheduleEvents = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);
    /**
     * Starts true, so the engine counts as ready before any player reports.
     */
    public final MutableStateFlow<Boolean> readyState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /**
     * The one time source for end checks; the Unit argument is ignored.
     */
    public Function1<Unit, Long> clock = unit -> System.currentTimeMillis();

    public AutomationEngine(ScheduleStorageHolder storage, AutomationStore store) {
        this.storage = storage;
        this.store = store;
        this.eventProcessor = new LayoutBinding(storage);
    }

    /**
     * Sends a finished step for each schedule of the event's type that has not ended, while the
     * dispatcher is active, and keeps the event's value in the store. Returns how many it triggered.
     */
    public static Object emitEvent(AutomationEngine engine, EventData event, Continuation continuation) {
        EmitContinuation state;
        // A continuation of this method's own state type with the sign bit set in its label marks
        // a resumption: the bit is cleared and the saved locals are reused. Anything else is the
        // caller's continuation, wrapped in a fresh state.
        if (continuation instanceof EmitContinuation && (((EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (EmitContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new EmitContinuation(engine, continuation);
        }
        // On resumption, result holds what the suspended call returned.
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The event is kept in the state so the code after a suspension can still read its
                // type.
                state.event = event;
                state.value = event.getValue();
                // The value is stored before any schedule is read, so it is kept even when the
                // dispatcher is cancelled and nothing is triggered.
                engine.store.put(event.getType(), "event", event.getValue());
                // The label is set before the call, so a suspended collect resumes in case 1 with
                // the schedule list as its result.
                state.label = 1;
                result = ScheduleStorageHolder.collect(engine.storage, null, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the state was resumed without first being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        AutomationEngine owner = state.owner;
        int triggered = 0;
        // A cancelled dispatcher triggers nothing, and 0 is returned.
        if (!owner.dispatcher.isCanceled()) {
            // The time is read once, so every schedule in this pass is judged against the same
            // instant.
            long now = owner.clock.invoke(Unit.INSTANCE);
            for (Object item : (List) result) {
                Schedule schedule = (Schedule) item;
                // Example: for an event of type t, schedules A (type t, live), B (type t, ended)
                // and C (another type) give one emit, for A, so 1 is returned. A failed tryEmit is
                // not counted.
                if (schedule.getTriggerType().equals(state.event.getType()) && !schedule.isExpired(now)
                        && owner.scheduleEvents.tryEmit(new ScheduleEvent(schedule.getId(), StepState.FINISHED))) {
                    triggered++;
                }
            }
        }
        return triggered;
    }

    /**
     * Drops the schedule key when it has ended, with its data in the store, and tells the callback.
     * Returns whether it was dropped.
     */
    public Object checkExpiry(String key, Continuation continuation) {
        ExpiryContinuation state;
        // Same resumption test as in emitEvent, for this method's own state type.
        if (continuation instanceof ExpiryContinuation && (((ExpiryContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ExpiryContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ExpiryContinuation(this, continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                state.key = key;
                // The callback is read once here, so replacing it while the call is suspended does
                // not change which callback is told.
                state.callback = callback;
                state.engine = this;
                long now = clock.invoke(Unit.INSTANCE);
                // Maps a missing or ended schedule to null and returns a live one unchanged.
                Function1<Schedule, Schedule> keepLive = schedule -> schedule == null || schedule.isExpired(now) ? null : schedule;
                state.label = 1;
                // The code below takes a null result from apply to mean the schedule was dropped.
                result = ScheduleStorageHolder.apply(storage, key, keepLive, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
            // fall through
            case 1:
                // Reached by falling through when apply returned at once, or on resumption with
                // apply's result.
                ResultKt.throwOnFailure(result);
                // A live schedule stays: false is returned and the store and callback are left
                // untouched.
                if (result != null) {
                    return Boolean.FALSE;
                }
                // Label 2 is set first, so a suspended store removal resumes in case 2 and goes on
                // to the callback.
                state.label = 2;
                if (AutomationStore.c(state.engine.store, state.key, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A key with no stored schedule reaches here as well, so its store data is removed and the
        // callback is told "expired" all the same.
        if (state.callback != null) {
            state.callback.onResult(state.key, "expired");
        }
        return Boolean.TRUE;
    }

    /** Checks every schedule for its end (checkExpiry); returns how many it checked. */
    public static Object iterateSchedules(AutomationEngine engine, Continuation continuation) {
        IterateContinuation state;
        if (continuation instanceof IterateContinuation && (((IterateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (IterateContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new IterateContinuation(engine, continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.engine = engine;
                state.callback = engine.callback;
                state.label = 1;
                result = ScheduleStorageHolder.collect(engine.storage, null, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                // fall through
            case 1:
                ResultKt.throwOnFailure(result);
                // The list and its iterator are kept in the state so the loop can continue where
                // it stopped after a suspension.
                state.items = (List) result;
                state.iterator = state.items.iterator();
                state.index = 0L;
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (state.iterator.hasNext()) {
            Schedule schedule = (Schedule) state.iterator.next();
            // Counted before the check, so the result is the number of schedules checked, whether
            // dropped or kept: three schedules give 3, returned as a boxed Long.
            state.index++;
            // Label 2 makes a resumption land in case 2 and go on with the next schedule.
            state.label = 2;
            // The state passed in is not an ExpiryContinuation, so checkExpiry wraps it in a new
            // state of its own. Whether the schedule was dropped is not used.
            if (state.engine.checkExpiry(schedule.getId(), state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return state.index;
    }

    /** Takes the player's readiness as the engine's; returns whether the engine may run schedules. */
    public Object checkReady(VideoPlayer player, Continuation continuation) {
        ReadyContinuation state;
        if (continuation instanceof ReadyContinuation && (((ReadyContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ReadyContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ReadyContinuation(this, continuation);
        }
        // This method keeps no result local; a resumption's outcome is read straight from
        // state.result.
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.player = player;
                state.engine = this;
                state.label = 1;
                // The readiness is pushed first, so the check below sees it.
                if (updateState(player, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both must hold: readyState true with a cancelled dispatcher gives false.
        return state.engine.readyState.getValue() && !state.engine.dispatcher.isCanceled();
    }

    /** Sends the player's readiness to the engine's readiness flow; a ready engine gets a live dispatcher. */
    public Object updateState(VideoPlayer player, Continuation continuation) {
        StateContinuation state;
        if (continuation instanceof StateContinuation && (((StateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (StateContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new StateContinuation(this, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.player = player;
                state.engine = this;
                state.label = 1;
                // A MutableStateFlow takes the value at once, and an equal value does not notify
                // collectors again.
                if (readyState.emit(player.isReady(), state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // isReady is read again here. A ready player revives a cancelled dispatcher; a player that
        // is not ready leaves the dispatcher as it is.
        if (state.player.isReady() && state.engine.dispatcher.isCanceled()) {
            state.engine.dispatcher = new CancellationSignal();
        }
        return Unit.INSTANCE;
    }

    /** Makes callback the engine's callback and checks every schedule; returns how many it checked. */
    public Object processTrigger(FragmentCallback callback, Continuation continuation) {
        TriggerContinuation state;
        if (continuation instanceof TriggerContinuation && (((TriggerContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (TriggerContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new TriggerContinuation(this, continuation);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.callback = callback;
                state.base = base;
                state.engine = this;
                // Set before iterating, because checkExpiry reads the engine's callback when each
                // check starts.
                this.callback = callback;
                state.label = 1;
                result = iterateSchedules(this, state);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The number of schedules checked, as iterateSchedules returns it.
        return result;
    }
}
