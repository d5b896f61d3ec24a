// Stand-in for kotlin.coroutines.e_2, shrunk names of the Kotlin runtime's coroutine context
// helpers: d joins two contexts as CoroutineContext.plus does.
package kotlin.coroutines;

public final class e_2 {
    private e_2() {
    }

    public static CoroutineContext d(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
