/*
 * One shared mutable style; setting current changes it for all later readers.
 */
package textlayout

/** The text settings in force where text is drawn: [current] is the style it resolves to, the default until one is set. */
object TextConfig {
    @JvmStatic
    var current: ResolvedTextStyle = ResolvedTextStyle.DEFAULT
}
