/*
 * Lists the two theme keys an icon can be read from.
 */
package icons

/** Which key of a theme an icon was read from: "icon" or "icon_end". */
enum class IconSource {
    ICON,
    ICON_END,
}
