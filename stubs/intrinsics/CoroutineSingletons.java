// Stand-in for intrinsics.CoroutineSingletons, the obfuscated name of the Kotlin runtime's
// CoroutineSingletons: the marker a suspending call returns when it has suspended, and two
// states of a continuation.
package intrinsics;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
