/*
 * Holds one process-wide EditMessageState that starts at K_2.p and is exposed read-only through
 * stateWrapper; on class load it also launches a collecting coroutine on the default dispatcher.
 */
package app.notifications2;

import launching.CoroutineLauncher;

import launching.DispatcherProvider;

import app.flow.EditMessageState;

import app.flow.EditMessageStateKt;

import app.flow.ReadOnlyStateFlow;

import kotlin.collections.K_2;

import scoping.ManagedScope;

public abstract class SharedStateHolder {
    public static final EditMessageState state;
    public static final ReadOnlyStateFlow stateWrapper;

    public SharedStateHolder() {
    }

    static {
        // The scope gets a fresh job and is not kept in any field.
        ManagedScope scope = CoroutineLauncher.scopeOf(DispatcherProvider.defaultDispatcher.plus(CoroutineLauncher.newJob()));
        state = EditMessageStateKt.stateOf(K_2.p);
        stateWrapper = new ReadOnlyStateFlow(state);
        CoroutineLauncher.launch(scope, null, null, new CollectFlowSuspendLambda(2, null), 3);
    }
}
