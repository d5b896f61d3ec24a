/*
 * The contract a subtitle format's parser keeps: parse a byte range into results for output, and
 * report its merge mode.
 */
package subtitle

import mediautil.ResultConsumer

/** Parses subtitle samples into timed cues. */
interface SubtitleParser {
    fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: ResultConsumer)

    /** How the cues are to be merged: 1 replaces, 2 merges (the values of the cue-replacement mode). */
    fun getMode(): Int
}
