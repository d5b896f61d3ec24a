/*
 * A single null-and-blank check guards the callback.
 */
package app.listener

/** Hands a banner image's description on once it is known. */
object ImageLoader {

    /**
     * Calls [onLoaded] with [description] when there is one (not null or blank); a banner with
     * none keeps its image hidden from accessibility services.
     */
    @JvmStatic
    fun load(description: String?, onLoaded: (Any?) -> Any?) {
        // isNullOrBlank also rejects whitespace-only text, so "  " never reaches onLoaded.
        if (!description.isNullOrBlank()) onLoaded(description)
    }
}
