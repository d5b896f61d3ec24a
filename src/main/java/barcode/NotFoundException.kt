/*
 * One reused exception instance, with suppression and stack-trace capture both switched off.
 */
package barcode

/** No barcode was found in the image. One shared instance is thrown, without a stack trace. */
class NotFoundException private constructor() : Exception("No barcode found", null, false, false) {
    companion object {
        @JvmField
        val INSTANCE = NotFoundException()
    }
}
