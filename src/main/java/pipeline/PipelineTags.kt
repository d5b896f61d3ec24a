/*
 * Keeps the one log tag string the playback pipeline writes under.
 */
package pipeline

/** The log tag of the playback pipeline. */
object PipelineTags {
    const val TAG = "ExoPlayerImpl"
}
