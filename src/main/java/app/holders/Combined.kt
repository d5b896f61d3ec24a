/*
 * Joins two modifier chains into one, keeping outer before inner when their elements are listed.
 */
package app.holders

import androidx.compose.ui.Modifier

/** Two modifier chains joined: [outer]'s elements first, then [inner]'s. */
class Combined(@JvmField val outer: Modifier, @JvmField val inner: Modifier) : Modifier {
    override val elements: List<Any> get() = outer.elements + inner.elements
}
