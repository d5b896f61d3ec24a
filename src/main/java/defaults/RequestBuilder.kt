/*
 * Stores only the configuring block; the plugin key is a constant shared by every instance.
 */
package defaults

/** The default request of a client: [block] fills in the defaults each request starts from. */
class RequestBuilder(val block: (RequestBuilderImpl) -> Unit) {
    companion object {
        /** The name the default request is installed under. */
        @JvmField
        val plugin: String = "DefaultRequest"
    }
}
