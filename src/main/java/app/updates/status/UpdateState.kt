/*
 * The install stages of an update; describe turns a stage into log text, for example DOWNLOADED
 * into "downloaded".
 */
package app.updates.status

/** Where an update install stands. */
enum class UpdateState {
    PENDING,
    DOWNLOADING,
    DOWNLOADED,
    INSTALLING,
    INSTALLED,
    FAILED,
    CANCELED;

    companion object {
        /** The state in lower case words, as log lines show it. */
        @JvmStatic
        fun describe(state: UpdateState): String = state.name.lowercase().replace('_', ' ')
    }
}
