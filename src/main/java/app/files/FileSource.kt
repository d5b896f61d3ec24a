/*
 * A single-constant enum whose only value is AppLogs.
 */
package app.files

/** Where a file sent in the chat was made: the app's logs (uploadAppLogsCoroutine). */
enum class FileSource {
    AppLogs
}
