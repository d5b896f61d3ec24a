/*
 * Returns a modifier with no composed elements unchanged. Otherwise it rebuilds the chain in
 * order, recursing into what each factory makes.
 */
package ui

import androidx.compose.ui.Modifier
import runtime.RuntimeComposer

/**
 * Turns a modifier's composed elements (factories that need the composer) into the elements they
 * make, so the node gets plain elements only.
 */
object ModifierMaterializer {
    /** A modifier element made when its node is composed. */
    fun interface ComposedElement {
        fun materialize(composer: RuntimeComposer): Modifier
    }

    @JvmStatic
    fun materialize(composer: RuntimeComposer, modifier: Modifier): Modifier {
        // The same instance comes back and no new chain is built.
        if (modifier.elements.none { it is ComposedElement }) return modifier
        var result: Modifier = Modifier
        for (element in modifier.elements) {
            result = if (element is ComposedElement) {
                // The made modifier is materialized again because it may hold composed elements
                // itself, and its elements are then appended in order. For [A, C, B] where C makes
                // D then E, the result is A, D, E, B.
                materialize(composer, element.materialize(composer)).elements.fold(result) { acc, e -> acc.then(e) }
            } else {
                result.then(element)
            }
        }
        return result
    }
}
