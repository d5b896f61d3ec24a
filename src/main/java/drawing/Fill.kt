/*
 * DrawScope passes DEFAULT as the style when mask bit 16 is set.
 */
package drawing

/** How a shape is drawn: DEFAULT fills it. */
enum class Fill {
    DEFAULT,
}
