// Stand-in for Qj.r_2, a shrunk class of the Kotlin standard library's sequence functions: g is
// generateSequence(seed, next), the seed and each value next gives until it gives null.
package Qj

object r_2 {
    @JvmStatic
    fun <T : Any> g(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)
}
