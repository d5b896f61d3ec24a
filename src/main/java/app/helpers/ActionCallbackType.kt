/*
 * Lists the cached file kinds with the file extension each is saved under.
 */
package app.helpers

/** The kinds of file a network cache keeps, by extension. */
enum class ActionCallbackType(val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz"),
}
