package model

/**
 * How a label's text looks: size (sp), colour (a ColorSelector), styles (TextStyle), alignment
 * (0 start, 1 end, 2 centre) and font families in order of preference.
 */
class TextDescriptor(
    val size: Int,
    val color: Any,
    val styles: ArrayList<TextStyle>,
    val alignment: Any?,
    val fontFamilies: ArrayList<String>,
)
