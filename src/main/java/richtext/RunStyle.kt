package richtext

import richstyle.ThemedColor

/** The style of one run of rich text (null values take the label's). */
class RunStyle(val color: ThemedColor?, val fontSize: Float?, val letterSpacing: Float?, val fontFamily: String?, val bold: Boolean, val italic: Boolean)
