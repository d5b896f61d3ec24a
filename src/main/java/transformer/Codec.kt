/*
 * The only member is name, and CodecFactory's create methods return Codec instances.
 */
package transformer

/** An encoder or decoder, known by [name]. */
interface Codec {
    val name: String
}
