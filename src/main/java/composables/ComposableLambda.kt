/*
 * Wraps a four-argument block so it can be called as a Function4. invoke forwards every argument
 * unchanged, and key and tracked are not read here.
 */
package composables

/**
 * A composable lambda kept under [key]: an item's content (item scope, index, composer, changed),
 * calling [block]; [tracked] when its reads are tracked for recomposition.
 */
class ComposableLambda(val key: Int, val block: Function4<Any?, Any?, Any?, Any?, Any?>, val tracked: Boolean) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = block(p1, p2, p3, p4)
}
