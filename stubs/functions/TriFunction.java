// Stand-in for functions.TriFunction, a shrunk name of the Kotlin runtime's Function3: a function
// of three arguments. It is Kotlin's own Function3 under this name.
package functions;

public interface TriFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
