/*
 * Kind 13 returns owner.primary's entry for the argument, with primary cast to a Map; any other
 * kind throws on every call.
 */
package lambdas

import app.camera.stream.SharedStateHolder

/** A function of one argument chosen by [kind]. Kind 13 looks the argument up in the owner's map. */
class DispatchLambda(private val owner: SharedStateHolder, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        13 -> (owner.primary as Map<*, *>)[argument]
        else -> throw IllegalStateException("Unknown kind: $kind")
    }
}
