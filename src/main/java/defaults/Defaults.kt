/*
 * The private constructor leaves create as the only way to make an instance.
 */
package defaults

/** A fresh set of defaults; each call of [create] gives a new one. */
class Defaults private constructor() {
    companion object {
        @JvmStatic
        fun create(): Defaults = Defaults()
    }
}
