// Stand-in for functions.Function3, a shrunk name of the Kotlin runtime's three-argument function
// type: the runtime's own.
package functions

typealias Function3<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
