/*
 * Four text styles whose ordinals follow declaration order, BOLD being 0.
 */
package model

/** A style of text; the order is the one text appearances read (bold, italic, underline, ...). */
enum class TextStyle {
    BOLD,
    ITALIC,
    UNDERLINE,
    STRIKETHROUGH,
}
