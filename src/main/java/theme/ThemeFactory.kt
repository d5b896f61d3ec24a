/*
 * Supplies default colours: each invoke returns ActionHandler.defaultColors(), and INSTANCE seeds
 * ThemeWrapper.LocalThemeColors.
 */
package theme

import kotlin.jvm.internal.Lambda

class ThemeFactory(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        return ActionHandler.defaultColors()
    }

    companion object {
        @JvmField
        val INSTANCE: ThemeFactory = ThemeFactory(0)
    }
}
