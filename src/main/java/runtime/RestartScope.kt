/*
 * Keeps a key and an optional restart block. recompose calls the block with the composer and the
 * changed flags, and updateBlock sets or reads the block untyped.
 */
package runtime

/**
 * A composable's restart point: [updateScope] is the block that composes it again, called with the
 * composer and the changed flags.
 */
class RestartScope(val key: Int) {
    var updateScope: ((Any?, Any?) -> Any?)? = null

    /** Composes the scope again with [composer]; false when no block was set. */
    fun recompose(composer: RuntimeComposer, changed: Int): Boolean {
        // With no block set, nothing runs and false is returned.
        val block = updateScope ?: return false
        block(composer, changed)
        return true
    }

    /** The block that composes the scope again, as a function of the composer and the changed flags. */
    @Suppress("UNCHECKED_CAST")
    var updateBlock: Any?
        get() = updateScope
        set(value) {
            updateScope = value as ((Any?, Any?) -> Any?)?
        }
}
