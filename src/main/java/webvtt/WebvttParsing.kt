/*
 * Parses WebVTT cue headers and bodies: settings are split, checked and written into a
 * CueSettingsBuilder, and cue text is reduced to plain characters.
 */
package webvtt

/** Reads the parts of WebVTT cues: their settings and their text. */
object WebvttParsing {
    /**
     * Reads cue settings ("line:10%", "position:50%,center", "size:80%", "align:start",
     * "vertical:rl") separated by spaces into [builder]; unknown or malformed settings are skipped.
     */
    @JvmStatic
    fun parseCueSettings(settings: String, builder: CueSettingsBuilder) {
        // Trimming first stops leading spaces from producing an empty first token, and a run of
        // whitespace splits as one.
        for (setting in settings.trim().split(Regex("\\s+"))) {
            val colon = setting.indexOf(':')
            // Skips tokens with no colon, no name (colon first) or no value (colon last).
            if (colon <= 0 || colon == setting.length - 1) continue
            val name = setting.substring(0, colon)
            // Only the part before a comma is read, so position:50%,center gives 50%.
            val value = setting.substring(colon + 1).substringBefore(',')
            when (name) {
                "line" -> if (value.endsWith("%")) {
                    // line:10% stores 0.1 as a percentage, while line:-1 below stores -1 as a line
                    // number.
                    percent(value)?.let { builder.line = it; builder.lineIsPercent = true }
                } else {
                    value.toFloatOrNull()?.let { builder.line = it; builder.lineIsPercent = false }
                }
                "position" -> percent(value)?.let { builder.position = it }
                "size" -> percent(value)?.let { builder.size = it }
                "align" -> if (value in setOf("start", "center", "end", "left", "right")) builder.align = value
                "vertical" -> if (value == "rl" || value == "lr") builder.vertical = value
            }
        }
    }

    /** A "50%" value as the fraction 0.5, or null when it is not a percentage. */
    private fun percent(value: String): Float? =
        if (value.endsWith("%")) value.dropLast(1).toFloatOrNull()?.div(100f) else null

    /**
     * The plain text of a cue's markup: tags (such as <b> or <v Speaker>) are dropped and the
     * entities &amp; &lt; &gt; and &nbsp; decoded. The id and styles do not change plain text.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun parseCueText(id: String?, markup: String, styles: List<*>): CharSequence {
        // Drops everything from a < to the next >, so <v Bob>Hi becomes Hi.
        val withoutTags = markup.replace(Regex("<[^>]*>"), "")
        // &amp; is decoded last, so &amp;lt; becomes &lt; rather than <.
        return withoutTags.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", "\u00A0").replace("&amp;", "&")
    }
}
