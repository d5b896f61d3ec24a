// Stand-in for continuations.Continuation2, a shrunk name of the Kotlin runtime's Continuation: what a
// suspended call resumes with its result.
package continuations;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
}
