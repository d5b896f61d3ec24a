/*
 * getInstance creates the shared instance lazily; because instance is a public var, clearing it
 * makes the next call build a new one.
 */
package movement

import android.text.method.LinkMovementMethod

/** Opens the links of a label's text when they are tapped; one [instance] serves every label. */
class LinkMovement : LinkMovementMethod() {
    companion object {
        @JvmField
        var instance: LinkMovement? = null

        /** The shared [instance], made on first use. */
        @JvmStatic
        fun getInstance(): LinkMovement = instance ?: LinkMovement().also { instance = it }
    }
}
