package textlayout

/** The style of a span of text (Compose's SpanStyle): colour, size, weight, family and spacing; mask tells the defaults. */
data class SpanStyleSpec(
    val color: Long,
    val fontSize: Long,
    val fontWeight: Int?,
    val fontStyle: Any?,
    val fontSynthesis: Any?,
    val fontFamily: String?,
    val fontFeatureSettings: String?,
    val letterSpacing: Long,
    val baselineShift: Any?,
    val textGeometricTransform: Any?,
    val localeList: Any?,
    val background: Long,
    val textDecoration: Any?,
    val shadow: Any?,
    val mask: Int,
)
