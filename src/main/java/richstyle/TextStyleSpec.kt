package richstyle

/** A style given for text (null values keep the base style's) and, for effects, its colours (packed ARGB). */
class TextStyleSpec(val fontSize: Float?, val color: ThemedColor?, val letterSpacing: Float?, val colors: List<Long>?)
