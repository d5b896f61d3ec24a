/*
 * Gives the composer a factory and one untyped setter per UiNode property. Each setter casts the
 * node to UiNode and the value to the property's type, so a wrong node or value throws
 * ClassCastException.
 */
package uinode

import androidx.compose.ui.Modifier

/** How a composer makes a [UiNode] and sets each of its properties. */
object NodeSetters {
    /**
     * Each call makes a new, empty node.
     */
    @JvmField
    val CONSTRUCTOR: () -> Any = { UiNode() }

    @JvmField
    val SET_MEASURE_POLICY: (Any, Any?) -> Unit = { node, value -> (node as UiNode).measurePolicy = value }

    /**
     * Only Map itself is checked by the cast, not its key and value types.
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val SET_LOCALS: (Any, Any?) -> Unit = { node, value -> (node as UiNode).locals = value as Map<Any, Any?> }

    /**
     * A null or non-Int value throws, since keyHash is a plain Int.
     */
    @JvmField
    val SET_KEY_HASH: (Any, Any?) -> Unit = { node, value -> (node as UiNode).keyHash = value as Int }

    @JvmField
    val SET_MODIFIER: (Any, Any?) -> Unit = { node, value -> (node as UiNode).modifier = value as Modifier }

    /** The same setters under the names composables call them by. */
    @JvmField
    val Constructor: () -> Any = CONSTRUCTOR

    /**
     * These names hold the same lambda instances as the upper-case fields, so either name gives
     * the identical object.
     */
    @JvmField
    val SetMeasurePolicy: (Any, Any?) -> Unit = SET_MEASURE_POLICY

    @JvmField
    val SetResolvedCompositionLocals: (Any, Any?) -> Unit = SET_LOCALS

    @JvmField
    val SetCompositeKeyHash: (Any, Any?) -> Unit = SET_KEY_HASH

    @JvmField
    val SetModifier: (Any, Any?) -> Unit = SET_MODIFIER
}
