// Stand-in for qi.a_2, a shrunk name of the Kotlin runtime's CoroutineSingletons enum: the states
// a suspending call reports (COROUTINE_SUSPENDED: it has suspended).
package qi;

public enum a_2 {
    /**
     * Distinct from the runtime's marker.
     */
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
