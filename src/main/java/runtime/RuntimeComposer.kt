/*
 * Declares the composer operations composables rely on, extending Compose's Composer. Several
 * members have defaults built on the core ones. Replace and movable groups open as restart groups,
 * and endGroup and endNode close through endRestartGroup and end. skipping, compositeKeyHashCode
 * and currentCompositionLocalMap read isSkipping, compoundKeyHash and currentLocals.
 */
package runtime

import androidx.compose.runtime.Composer

/**
 * The composer composables call: groups with restart scopes, remembered values, emitted nodes,
 * composition locals and change checks.
 */
interface RuntimeComposer : Composer {
    /** True while new content is being inserted, rather than old content revisited. */
    val inserting: Boolean

    /** A hash of the keys of the groups now open. */
    val compoundKeyHash: Int

    fun startRestartGroup(key: Int): RuntimeComposer

    /** Closes the group; its scope, to set the restart block on, or null when it needs none. */
    fun endRestartGroup(): RestartScope?

    fun startReusableNode()

    fun createNode(factory: () -> Any)

    fun useNode()

    /** Closes the innermost group; [isNode] when it is a node's group. */
    fun end(isNode: Boolean)

    /** Applies [setter] to the current node with [value]. */
    fun apply(value: Any?, setter: (Any, Any?) -> Unit)

    fun currentLocals(): Map<Any, Any?>

    fun consume(local: Any): Any?

    fun rememberedValue(): Any?

    fun updateRememberedValue(value: Any?)

    fun changed(value: Any?): Boolean

    fun changedInstance(value: Any?): Boolean

    fun isSkipping(): Boolean

    fun skipToGroupEnd()

    /**
     * Whether a composable's body runs: when forced ([force] is bit 0 of its changed flags, set on a
     * restart), when [changed] says an argument changed, or when the composer may not skip.
     */
    fun shouldExecute(force: Int, changed: Boolean): Boolean = force != 0 || changed || !isSkipping()

    /** Runs [effect] once the composition is applied. */
    fun recordSideEffect(effect: () -> Unit)

    /** Opens a group whose content is replaced, not moved, when it changes. */
    fun startReplaceGroup(key: Int) {
        // The default opens a restart group under key, so a replace group gets whatever a restart
        // group gets and is closed by endGroup.
        startRestartGroup(key)
    }

    /** Opens a group that keeps its identity by [dataKey] wherever it moves. */
    fun startMovableGroup(key: Int, dataKey: Any?) {
        // The default drops dataKey, so identity rests on key alone unless an implementation
        // overrides this.
        startRestartGroup(key)
    }

    /** Closes a group opened by [startReplaceGroup] or [startMovableGroup]. */
    fun endGroup(isNode: Boolean) {
        // isNode is ignored, and the scope endRestartGroup returns is discarded.
        endRestartGroup()
    }

    /** Whether this group may be skipped: [isSkipping], as composables read it. */
    val skipping: Boolean get() = isSkipping()

    /** [compoundKeyHash] as composables read it. */
    val compositeKeyHashCode: Long get() = compoundKeyHash.toLong()

    /** The composition locals in force here ([currentLocals]). */
    val currentCompositionLocalMap: Map<Any, Any?> get() = currentLocals()

    /** Closes the node opened by [createNode] or [useNode]. */
    fun endNode() {
        // Closes through end(true), not endGroup, so it pairs with createNode or useNode rather
        // than with a group opener.
        end(true)
    }

    /** [modifier] with its composed elements made by this composer. */
    fun materializeModifier(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        ui.ModifierMaterializer.materialize(this, modifier)

    /**
     * Empty is the same object as ComposerMarkers.EMPTY, so an identity check against either one
     * matches the other.
     */
    companion object {
        /** What [rememberedValue] gives for a slot that holds nothing yet. */
        @JvmField
        val Empty: Any = ComposerMarkers.EMPTY
    }
}
