/*
 * Passes each delta a fling behaviour applies straight on to the dispatch scope and hands back
 * what the scope used.
 */
package app.compose

/**
 * The target a fling behaviour ([LazyDependencies]) scrolls while [owner] flings: each delta goes
 * on to the dispatch [scope] and what it used comes back. [kind] 0 is a fling's scroll, the only
 * kind [FlingSuspendLambda] makes.
 */
class ScrollScopeAdapter(
    @JvmField val kind: Int,
    @JvmField val owner: FlingController,
    @JvmField val scope: ScrollDispatchScope,
) : FlingTarget {
    /**
     * Returning only what the scope used is how an edge's shortfall reaches the fling and ends it.
     */
    override fun consume(f: Float): Float = scope.consume(f)
}
