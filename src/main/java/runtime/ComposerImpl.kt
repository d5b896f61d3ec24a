/*
 * Adapts a RuntimeComposer, by default a new SlotComposer, to the short names composables call,
 * passing almost every call on to base. Alongside base it keeps its own state. G follows the open
 * group's slots, and M holds pending changes. Callers set and read s, l, y and z; nothing here
 * changes them. activeGroups stacks the active flag of groups opened by e0.
 */
package runtime

import changelist.ChangeList

/**
 * The composer under the short member names that generated composables call (S, D, P, m0, p, V,
 * ...); each hands on to the [RuntimeComposer] it wraps. [G] reads the group now open and [M]
 * records the changes a group's deactivation makes.
 */
open class ComposerImpl(private val base: RuntimeComposer = SlotComposer()) : RuntimeComposer by base {

    /** The group the composer is in: [g] its first slot, [h] its end, [i] the parent's start. */
    class GroupReader {
        @JvmField var g = 0
        @JvmField var h = 0
        @JvmField var i = -1

        /** Moves past the rest of the current group. */
        fun t() {
            // Only g moves: it lands on h, so the reader sits at the group's end with g equal to
            // h.
            g = h
        }
    }

    /** The writer of the pending changes: [b] holds them in order. */
    class ChangeWriter {
        @JvmField val b = ChangeList.Holder()
        @JvmField var started = false

        /** Starts writing, once; [force] starts it again. */
        fun d(force: Boolean) {
            // Either branch ends with started true, so force changes nothing once it is set.
            if (!started || force) started = true
        }
    }

    @JvmField val G = GroupReader()
    @JvmField val M = ChangeWriter()

    /** The invalidations pending, by their slot. */
    @JvmField val s = ArrayList<Int>()

    /** Nodes expected before the group ends. */
    @JvmField var l = 0

    /** Whether a reusing pass is on, and the group it started at ([z]; -1 none). */
    @JvmField var y = false
    @JvmField var z = -1

    /** The active flag of the reusable groups now open. */
    private val activeGroups = ArrayList<Boolean>()

    /** True while inserting new content. */
    val S: Boolean get() = base.inserting

    /** The compound key hash of the groups open. */
    val T: Int get() = base.compoundKeyHash

    /** Whether a composable runs: when any argument changed ([changed]), when forced (bit 0) or when not skipping. */
    fun S(force: Int, changed: Boolean): Boolean = changed || (force and 1) != 0 || !base.isSkipping()

    /** Opens a reusable group that is [active] or not. */
    fun e0(active: Boolean) {
        // The flag is pushed before the group opens so that p can pop it when the group closes;
        // active groups get key 1 and inactive ones key 0.
        activeGroups.add(active)
        base.startReplaceGroup(if (active) 1 else 0)
    }

    fun g(value: Boolean): Boolean = base.changed(value)

    /**
     * Unlike g and f, which both call changed, h calls changedInstance.
     */
    fun h(value: Any?): Boolean = base.changedInstance(value)

    fun f(value: Any?): Boolean = base.changed(value)

    /** Skips the current group whole. */
    fun U() {
        // G also moves to the group end, keeping it in step with base; V skips without moving G.
        G.t()
        base.skipToGroupEnd()
    }

    /** Closes the innermost group; [isNode] when it is a node's. */
    fun p(isNode: Boolean) {
        // Every p pops one flag if one is left, so e0 and p calls must pair for the stack to match
        // the open groups.
        if (activeGroups.isNotEmpty()) activeGroups.removeAt(activeGroups.size - 1)
        base.end(isNode)
    }

    fun V() = base.skipToGroupEnd()

    fun D(): Boolean = base.isSkipping()

    /**
     * Gives ComposerMarkers.EMPTY for a slot that holds nothing yet; m0 stores into that slot.
     */
    fun P(): Any? = base.rememberedValue()

    fun m0(value: Any?) = base.updateRememberedValue(value)

    /** The composition locals now provided. */
    fun l(): Map<Any, Any?> = base.currentLocals()

    fun f0() = base.startReusableNode()

    fun k(factory: () -> Any) = base.createNode(factory)

    fun p0() = base.useNode()
}
