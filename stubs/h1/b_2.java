// Stand-in for h1.b_2, an obfuscated Compose runtime file of snapshot-state functions. Only the
// members the code calls are here; add others as they are needed.
package h1;

public final class b_2 {
    private b_2() {
    }

    /** A new mutable state holding value (Compose's mutableStateOf). */
    public static a0_2 v(Object value) {
        return new State(value);
    }

    /** A flow of the values block reads (Compose's snapshotFlow), as state.Updater makes it. */
    @SuppressWarnings("unchecked")
    public static kotlinx.coroutines.flow.Flow<Object> A(kotlin.jvm.functions.Function0<Object> block) {
        return (kotlinx.coroutines.flow.Flow<Object>) (Object) state.Updater.toFlow(block);
    }

    /** A plain mutable state (z0.P_2's): the last value set is the value read. */
    static final class State extends z0.P_2 {
        State(Object value) {
            super(value);
        }

        @Override
        public String toString() {
            return "MutableState(value=" + getValue() + ')';
        }
    }

    /**
     * Sets value on the node being built through setter (Compose's Updater.set): only while
     * inserting or when value differs from the one remembered for this place.
     */
    public static void z(androidx.compose.runtime.Composer composer, Object value,
            kotlin.jvm.functions.Function2<?, ?, ?> setter) {
        r_2 impl = (r_2) composer;
        if (impl.S || !java.util.Objects.equals(impl.P(), value)) {
            impl.m0(value);
            impl.apply(value, setter);
        }
    }

    /** Starts block at once on the launched effects' scope (Compose's LaunchedEffect of one key). */
    @SuppressWarnings("unchecked")
    public static void f(Object key, Object block) {
        // The key is ignored and each call starts the block again, unlike Compose's
        // LaunchedEffect, which restarts it only when the key changes and cancels it when the call
        // leaves the composition.
        kotlinx.coroutines.BuildersKt.launch(androidx.compose.runtime.LaunchedEffects.INSTANCE.getScope(),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                (kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?>) block);
    }
    /** Runs effect once for key while inserting (f, DisposableEffect of one key). */
    @SuppressWarnings("unchecked")
    public static void f(r_2 composer, Object key, Object effect) {
        if (composer.f(key)) {
            ((kotlin.jvm.functions.Function1<Object, Object>) effect).invoke(key);
        }
    }

    /** A state that always holds the latest value (y, rememberUpdatedState). */
    public static a0_2 y(Object value, r_2 composer) {
        Object state = composer.P();
        if (state == m_2.a) {
            state = v(value);
            composer.m0(state);
        }
        ((a0_2) state).setValue(value);
        return (a0_2) state;
    }

    /** A state computed by calculation each time it is read (q, derivedStateOf); policy is not used here. */
    public static Y0_2 q(Object policy, kotlin.jvm.functions.Function0<?> calculation) {
        return calculation::invoke;
    }

    /** A coroutine scope for the composition (o, rememberCoroutineScope). */
    public static kotlinx.coroutines.CoroutineScope o(kotlin.coroutines.CoroutineContext context, r_2 composer) {
        // A new scope is made on each call and the composer goes unused, unlike
        // rememberCoroutineScope, which keeps one scope and cancels it when the call leaves the
        // composition.
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    /** The changed flags a composable hands on when it is called again (C, updateChangedFlags). */
    public static int C(int flags) {
        return runtime.ChangedFlags.update(flags);
    }
}
