// Stand-in for pi.c, the shrunk name of the Kotlin runtime's Continuation: what a suspended call
// resumes with its result.
package pi;

public interface c<T> extends kotlin.coroutines.Continuation<T> {
}
