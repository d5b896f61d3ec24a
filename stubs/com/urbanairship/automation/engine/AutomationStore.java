// Stand-in for the automation library's AutomationStore (no registry here serves it): a small
// store of the engine's data, kept in memory by key and type, with the suspending calls c, d and e
// that the project's continuations (automation/engine) resume.
package com.urbanairship.automation.engine;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import automation.engine.AutomationStoreContinuation;
import automation.engine.AutomationStoreDataContinuation;
import automation.engine.AutomationStoreKeyContinuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class AutomationStore {
    private final Mutex mutex = MutexKt.Mutex(false);
    /**
     * Entries live in memory only and end with the process, while the library's AutomationStore is
     * a Room database.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();
    /** The key of each entry removed by c, for whoever watches the store. */
    public final MutableSharedFlow<String> changes = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);

    private static String entryKey(String key, String type) {
        return key + "/" + type;
    }

    public void put(String key, String type, Object value) {
        synchronized (entries) {
            entries.put(entryKey(key, type), value);
        }
    }

    /** Removes every entry of key, whatever its type, and tells the watchers. */
    public static Object c(AutomationStore store, String key, Continuation continuation) {
        AutomationStoreContinuation state;
        if (continuation instanceof AutomationStoreContinuation
                && (((AutomationStoreContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (AutomationStoreContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new AutomationStoreContinuation(store, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                synchronized (store.entries) {
                    Iterator<String> keys = store.entries.keySet().iterator();
                    while (keys.hasNext()) {
                        if (keys.next().startsWith(key + "/")) {
                            keys.remove();
                        }
                    }
                }
                state.label = 1;
                if (store.changes.emit(key, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /** Takes all entries out of the store and returns them (entry key "key/type" to value). */
    public static Object d(AutomationStore store, Continuation continuation) {
        AutomationStoreDataContinuation state;
        if (continuation instanceof AutomationStoreDataContinuation
                && (((AutomationStoreDataContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (AutomationStoreDataContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new AutomationStoreDataContinuation(store, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.label = 1;
                if (store.mutex.lock(null, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        AutomationStore owner = state.store;
        try {
            synchronized (owner.entries) {
                state.data = new LinkedHashMap<>(owner.entries);
                owner.entries.clear();
            }
            return state.data;
        } finally {
            owner.mutex.unlock(null);
        }
    }

    /** Returns the value stored under key and type, or null. */
    public static Object e(AutomationStore store, String key, String type, Continuation continuation) {
        AutomationStoreKeyContinuation state;
        if (continuation instanceof AutomationStoreKeyContinuation
                && (((AutomationStoreKeyContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (AutomationStoreKeyContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new AutomationStoreKeyContinuation(store, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.key = key;
                state.type = type;
                state.label = 1;
                if (store.mutex.lock(null, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        AutomationStore owner = state.store;
        try {
            synchronized (owner.entries) {
                return owner.entries.get(entryKey(state.key, state.type));
            }
        } finally {
            owner.mutex.unlock(null);
        }
    }
}
