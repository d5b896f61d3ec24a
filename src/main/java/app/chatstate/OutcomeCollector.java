/*
 * Flow collector whose behaviour depends on kind. Kind 0 reacts to each emitted String by calling
 * refreshAll on the registry. Any other kind turns a Pair of key and Outcome into a SyncStatus and
 * pushes it to that key's status holder in the registry's statusFlows.
 */
package app.chatstate;

import flowcore.EditMessageState;
import flowcore.FlowCollector;
import flowcore.StateHolder;

import kotlin.Pair;
import kotlin.Unit;

import kotlinsupport.InvalidModeException;

import coroutinebase.Continuation2;

import coroutineintrinsics.CoroutineSingletons;

public final class OutcomeCollector implements FlowCollector {
    public final int kind;
    public final LanlaNixRegistry registry;

    public OutcomeCollector(LanlaNixRegistry registry, int i) {
        this.kind = i;
        this.registry = registry;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation2) {
        switch (kind) {
            case 0:
                String str = (String) value;
                LanlaNixRegistry registry = this.registry;
                Object e = registry.refreshAll(continuation2);
                // Passes the suspended marker through so the caller suspends; any other result
                // becomes Unit.
                return e != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : e;
            default:
                Pair pair = (Pair) value;
                Outcome outcome = (Outcome) pair.B;
                SyncStatus status;
                if (outcome instanceof Skipped) {
                    // Skipped counts as SUCCESS, just as NewData does.
                    status = SyncStatus.SUCCESS;
                } else if (outcome instanceof NewData) {
                    status = SyncStatus.SUCCESS;
                } else {
                    if (!(outcome instanceof Failed)) {
                        // Any other Outcome type, or a null outcome, is rejected here.
                        throw new InvalidModeException(0);
                    }
                    status = SyncStatus.FAILED;
                }
                // A key with no registered holder is skipped without any update.
                StateHolder handler = (StateHolder) this.registry.statusFlows.get(pair.p);
                if (handler != null) {
                    ((EditMessageState) handler).updateState(null, status);
                }
                return Unit.INSTANCE;
        }
    }
}
