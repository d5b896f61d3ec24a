// Stand-in for coroutines.Continuation2, the obfuscated name of Kotlin's Continuation as the
// code's compiled coroutines pass it: kotlin.coroutines.Continuation itself.
package coroutines;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
}
