// Stand-in for pi.Continuation, a shrunk name of the Kotlin runtime's Continuation: what a
// suspended call resumes with its result.
package pi;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
