// Stand-in for qi.CoroutineSingletons, a shrunk name of the Kotlin runtime's CoroutineSingletons:
// COROUTINE_SUSPENDED is the runtime's own marker that a suspending call has suspended.
package qi;

public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
