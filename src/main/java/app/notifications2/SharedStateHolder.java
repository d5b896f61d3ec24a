package app.notifications2;

import launching.CoroutineLauncher;

import launching.DispatcherProvider;

import flow.EditMessageState;

import flow.FlowKt;

import flow.ReadOnlyState;

import kotlin.collections.K_2;

import scoping.ManagedScope;

/**
 * Owns the shared list state and starts a collector for it once on class load.
 */
public abstract class SharedStateHolder {
    public static final EditMessageState state;
    public static final ReadOnlyState stateWrapper;

    public SharedStateHolder() {
    }

    static {
        ManagedScope scope = CoroutineLauncher.scopeOf(DispatcherProvider.defaultDispatcher.plus(CoroutineLauncher.newJob()));
        state = FlowKt.createState(K_2.p);
        stateWrapper = new ReadOnlyState(state);
        CoroutineLauncher.launch(scope, null, null, new CollectFlowSuspendLambda(2, null), 3);
    }
}
