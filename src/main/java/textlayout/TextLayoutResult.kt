package textlayout

/** How text was laid out: with which style, and whether it overflowed its room. */
class TextLayoutResult(val text: StyledText, val style: ResolvedTextStyle, val hasVisualOverflow: Boolean)
