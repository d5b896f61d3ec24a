/*
 * Picks one ARGB int for the theme and widens it to a Long.
 */
package app.theme

/** Turns a themed colour into a Compose colour value (ARGB in the high 32 bits). */
object ColorResolver {
    /** The dark colour when [dark] and one is set, else the light one. */
    @JvmStatic
    fun resolve(color: ThemedColor, dark: Boolean): Long {
        val argb = if (dark) color.dark ?: color.light else color.light
        // E.g. 0xFF0000FF gives 0xFF0000FF00000000; the shift pushes out the sign bits that toLong
        // adds.
        return argb.toLong() shl 32
    }
}
