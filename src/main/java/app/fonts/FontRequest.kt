package app.fonts

/**
 * What a text asks a typeface for: its [family] (a FontSource, NamedFamily, LoadedFamily,
 * DefaultFamily or null for the default), [weight], [style] (0 normal, 1 italic) and the
 * [synthesis] allowed (1 weight, 2 style).
 */
data class FontRequest(val family: Any?, val weight: WeightValue, val style: Int, val synthesis: Int)
