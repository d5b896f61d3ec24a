package app.fonts

/** A font family given as a list of [fonts], each a file of one weight and style. */
class FontSource(@JvmField val fonts: List<Font>) {
    /** One font file: its asset [path], [weight] and [style] (0 normal, 1 italic). */
    data class Font(val path: String, val weight: WeightValue, val style: Int)
}
