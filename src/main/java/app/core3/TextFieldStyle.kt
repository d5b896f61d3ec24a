/*
 * The private constructor leaves DEFAULT as the only instance, so identity checks against it hold.
 */
package app.core3

/** A text field's style; [DEFAULT] is the one shared instance TextFieldDefaults hands out (no code reads its parts yet). */
class TextFieldStyle private constructor() {
    companion object {
        @JvmField
        val DEFAULT = TextFieldStyle()
    }
}
