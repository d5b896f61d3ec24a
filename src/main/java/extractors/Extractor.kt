/*
 * An interface an extractor implements to check a stream with sniff and to start writing into an
 * output with init, which may be given null.
 */
package extractors

import source.ExtractorOutputSink

/** Reads one container format. */
interface Extractor {
    /** Whether [input] starts with data this extractor reads. */
    fun sniff(input: ExtractorInput): Boolean

    /** The extractor doing the work; itself unless it wraps another. */
    fun getUnderlyingImplementation(): Extractor = this

    fun init(output: ExtractorOutputSink?)
}
