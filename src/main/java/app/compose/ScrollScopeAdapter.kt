package app.compose

/**
 * The scope a [FlingBehavior] scrolls through while [owner] flings: each delta goes on to the
 * dispatch [scope] and what it used comes back. [kind] 0 is a fling's scroll, the only kind
 * [FlingSuspendLambda] makes.
 */
class ScrollScopeAdapter(
    @JvmField val kind: Int,
    @JvmField val owner: FlingController,
    @JvmField val scope: ScrollDispatchScope,
) : DeltaConsumer {
    override fun consume(f: Float): Float = scope.consume(f)
}
