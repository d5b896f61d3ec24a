/*
 * Looks a parser up by exact mime-type key; a type with no entry gives null, as every type does in
 * DEFAULT.
 */
package subtitle

/** The subtitle parsers an extractor may use, by mime type; [DEFAULT] has none. */
class SubtitleParsers(private val parsers: Map<String, SubtitleParser>) {
    fun parserFor(mimeType: String): SubtitleParser? = parsers[mimeType]

    companion object {
        @JvmField
        val DEFAULT = SubtitleParsers(emptyMap())
    }
}
