/*
 * The only way to make one is create, callable from Java as FormatException.create().
 */
package barcode

/** A barcode was found but its layout doesn't follow the format's rules. */
class FormatException private constructor() : Exception("Barcode format is invalid") {
    companion object {
        @JvmStatic
        fun create() = FormatException()
    }
}
