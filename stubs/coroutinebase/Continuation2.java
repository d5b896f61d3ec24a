// Stand-in for coroutinebase.Continuation2, a shrunk name of the Kotlin runtime's Continuation:
// what a suspended call resumes with its result.
package coroutinebase;

public interface Continuation2<T> extends kotlin.coroutines.Continuation<T> {
}
