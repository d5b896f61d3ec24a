/*
 * Reads a dark flag by key from the composer's current locals.
 */
package theme

import runtime.RuntimeComposer

/** Whether content is composed in the dark theme. */
object DarkTheme {
    /** The key a composition provides the dark flag under (false when none does). */
    @JvmField
    val LocalDark = Any()

    /**
     * Only a stored true counts; missing keys or other values give false.
     */
    @JvmStatic
    fun isDark(composer: RuntimeComposer): Boolean = composer.currentLocals()[LocalDark] == true
}
