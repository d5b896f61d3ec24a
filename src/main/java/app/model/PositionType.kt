/*
 * Maps modal position names to types; each constant keeps the lowercase name the layout uses.
 */
package app.model

/** Where a modal sits on the screen. */
enum class PositionType(val value: String) {
    TOP("top"),
    BOTTOM("bottom"),
    CENTER("center");

    /**
     * Matching ignores case, so from("Top") gives TOP, and from(null) or from("left") gives
     * CENTER.
     */
    companion object {
        /** The type named by [value]; no name, or one not listed, places the modal in the center. */
        @JvmStatic
        fun from(value: String?): PositionType = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: CENTER
    }
}
