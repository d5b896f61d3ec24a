/*
 * An interface whose one method returns the extractors to try, as an array.
 */
package extractor

/** Makes the extractors to try on a stream, new ones on each call. */
interface ExtractorsFactory {
    fun createExtractors(): Array<Extractor>
}
