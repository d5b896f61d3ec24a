/*
 * The message embeds the code, e.g. 2001 gives "Export error 2001"; fromCause only calls the
 * constructor.
 */
package transform

/** Why an export failed: an error code (1000s unexpected, 2000s input) and the cause. */
class ExportError(val errorCode: Int, cause: Throwable) : Exception("Export error $errorCode", cause) {
    companion object {
        @JvmStatic
        fun fromCause(errorCode: Int, cause: Throwable) = ExportError(errorCode, cause)
    }
}
