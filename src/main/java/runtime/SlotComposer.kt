package runtime

import uinode.UiNode

/**
 * A [RuntimeComposer] that keeps remembered values in a list of slots, read in call order, and
 * builds a tree of [UiNode]s under [root]. The first [compose] inserts; later ones revisit the same
 * slots and nodes.
 */
class SlotComposer(private val providedLocals: Map<Any, Any?> = emptyMap()) : RuntimeComposer {
    private val slots = ArrayList<Any?>()
    private var cursor = 0
    private val keys = ArrayList<Int>()
    private val scopes = ArrayList<RestartScope>()
    private val nodes = ArrayList<UiNode>()
    private val childIndexes = ArrayList<Int>()
    private val effects = ArrayList<() -> Unit>()
    private var skipped = 0
    // Each group in call order: where its slots, its nodes and its nested groups ended last pass.
    private val groupEnds = ArrayList<IntArray?>()
    private val openGroups = ArrayList<Int>()
    private var groupCursor = 0

    val root = UiNode()

    override var inserting: Boolean = true
        private set

    override val compoundKeyHash: Int
        get() = keys.fold(0) { hash, key -> Integer.rotateLeft(hash, 3) xor key }

    /** How many groups were skipped in the last pass. */
    val skippedGroups: Int get() = skipped

    /** Composes [content] once, then runs the side effects it recorded. */
    fun compose(content: (RuntimeComposer, Int) -> Unit) {
        cursor = 0
        groupCursor = 0
        skipped = 0
        nodes.clear()
        nodes.add(root)
        childIndexes.clear()
        childIndexes.add(0)
        content(this, 0)
        inserting = false
        val pending = ArrayList(effects)
        effects.clear()
        pending.forEach { it() }
    }

    override fun startRestartGroup(key: Int): RuntimeComposer {
        openGroup()
        keys.add(key)
        scopes.add(RestartScope(key))
        return this
    }

    override fun endRestartGroup(): RestartScope? {
        closeGroup()
        keys.removeAt(keys.size - 1)
        return scopes.removeAt(scopes.size - 1)
    }

    override fun startReusableNode() {
        openGroup()
        keys.add(NODE_KEY)
    }

    private fun openGroup() {
        if (groupCursor == groupEnds.size) groupEnds.add(null)
        openGroups.add(groupCursor++)
    }

    private fun closeGroup() {
        groupEnds[openGroups.removeAt(openGroups.size - 1)] = intArrayOf(cursor, childIndexes.last(), groupCursor)
    }

    override fun createNode(factory: () -> Any) {
        val node = factory() as UiNode
        nodes.last().children.add(node)
        pushNode(node)
    }

    override fun useNode() {
        val parent = nodes.last()
        val index = childIndexes.last()
        pushNode(parent.children[index])
    }

    private fun pushNode(node: UiNode) {
        childIndexes[childIndexes.size - 1] = childIndexes.last() + 1
        nodes.add(node)
        childIndexes.add(0)
    }

    override fun end(isNode: Boolean) {
        closeGroup()
        if (isNode) {
            nodes.removeAt(nodes.size - 1)
            childIndexes.removeAt(childIndexes.size - 1)
        }
        keys.removeAt(keys.size - 1)
    }

    override fun apply(value: Any?, setter: (Any, Any?) -> Unit) {
        setter(nodes.last(), value)
    }

    override fun currentLocals(): Map<Any, Any?> = providedLocals

    override fun consume(local: Any): Any? =
        if (providedLocals.containsKey(local)) providedLocals[local] else (local as? LocalKey)?.defaultValue

    override fun rememberedValue(): Any? {
        val value = if (cursor < slots.size) slots[cursor] else ComposerMarkers.EMPTY
        cursor++
        return value
    }

    override fun updateRememberedValue(value: Any?) {
        // While inserting, a value written with no read before it takes a new slot.
        if (inserting && cursor == slots.size) {
            slots.add(value)
            cursor++
            return
        }
        val index = cursor - 1
        if (index < slots.size) slots[index] = value else slots.add(value)
    }

    override fun changed(value: Any?): Boolean {
        val old = rememberedValue()
        if (old != value) {
            updateRememberedValue(value)
            return true
        }
        return false
    }

    override fun changedInstance(value: Any?): Boolean {
        val old = rememberedValue()
        if (old !== value) {
            updateRememberedValue(value)
            return true
        }
        return false
    }

    override fun isSkipping(): Boolean = !inserting

    /** Passes over what the innermost group held last pass: its slots, nodes and nested groups. */
    override fun skipToGroupEnd() {
        skipped++
        val end = openGroups.lastOrNull()?.let { groupEnds[it] } ?: return
        cursor = end[0]
        childIndexes[childIndexes.size - 1] = end[1]
        groupCursor = end[2]
    }

    override fun recordSideEffect(effect: () -> Unit) {
        effects.add(effect)
    }

    /** A composition local: its [name] and the value read where no one provides it. */
    class LocalKey(val name: String, val defaultValue: Any?)

    private companion object {
        const val NODE_KEY = 125
    }
}
