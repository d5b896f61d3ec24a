/*
 * Flow collector whose kind, fixed at construction, chooses how each emitted value is handled.
 * Kind 0 forwards events to AutomationEngine.emitEvent. Kind 1 forwards schedule events to the
 * engine's eventProcessor. Any other kind treats values as booleans and cancels the engine's
 * dispatcher when it sees false. The scope is checked on every emission rather than once, so the
 * same collector changes behaviour once its scope stops being active.
 */
package automation.engine;

import event.EventData;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class FlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * 0 expects EventData values, 1 expects ScheduleEvent values, and anything else expects
     * Boolean values; a value of the wrong type fails its cast with ClassCastException.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final AutomationEngine engine;

    public FlowCollector(CoroutineScope scope, AutomationEngine engine, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.engine = engine;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // Each branch acts only when isActive(scope) is true; otherwise the value is dropped and
        // Unit is returned.
        switch (this.kind) {
            case 0: {
                EventData eventData = (EventData) value;
                Object result;
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(this.scope)) {
                    result = AutomationEngine.emitEvent(this.engine, eventData, continuation);
                    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    // A COROUTINE_SUSPENDED result is passed through so the caller suspends too;
                    // any completed result is replaced by Unit, the collector's own return value.
                    if (result != coroutineSingletons) {
                        result = Unit.INSTANCE;
                    }
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                ScheduleEvent scheduleEvent = (ScheduleEvent) value;
                Object result;
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(this.scope)) {
                    result = this.engine.eventProcessor.process(scheduleEvent, continuation);
                    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Same rule as case 0: a suspension is forwarded and a finished result becomes
                    // Unit.
                    if (result != coroutineSingletons) {
                        result = Unit.INSTANCE;
                    }
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // Unboxing throws NullPointerException on a null value. Only false acts; true is
                // ignored, and nothing in this branch restarts the dispatcher.
                boolean isReady = (Boolean) value;
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(this.scope)) {
                    if (!isReady) {
                        this.engine.dispatcher.cancel();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
