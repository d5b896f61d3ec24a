/*
 * Declares a parser marker type and the Deserializer contract, which reads one value from a
 * stream.
 */
package parsing

/** Something that turns serialized input into values; a Deserializer does the reading. */
interface ParserHost

/** Reads one value from the input, in the given configuration. */
interface Deserializer : ParserHost {
    fun parse(input: java.io.InputStream, config: Any?): Any?
}
