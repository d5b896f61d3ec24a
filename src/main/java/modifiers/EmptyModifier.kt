/*
 * Chaining this object onto itself returns itself; any other element goes to Modifier.then.
 */
package modifiers

import androidx.compose.ui.Modifier

/** A modifier that adds nothing: chaining it leaves a modifier as it was. */
object EmptyModifier : Modifier {
    override fun then(element: Any): Modifier = if (element === EmptyModifier) this else Modifier.then(element)
}
