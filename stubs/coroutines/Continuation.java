// Stand-in for coroutines.Continuation, a shrunk name of the Kotlin runtime's Continuation: what a
// suspended call resumes with its result.
package coroutines;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
