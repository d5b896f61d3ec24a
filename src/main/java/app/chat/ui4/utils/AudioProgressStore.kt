/*
 * Voice-note positions and rows, keyed by path, shared by AudioFileUtil and the click listeners.
 */
package app.chat.ui4.utils

import app.chat.ui4.ProgressUpdater

/**
 * Where each voice note (by its path) was left off (ms), and the row that shows it now, told of
 * the playback's progress.
 */
object AudioProgressStore {
    @JvmField
    val listeners: MutableMap<String, ProgressUpdater> = HashMap()

    /**
     * Holds only non-negative positions; a missing key is read as -1.
     */
    private val progress: MutableMap<String, Int> = HashMap()

    /** The position (ms) the note was left at; -1 when none was kept. */
    @JvmStatic
    fun getProgress(path: String?): Int = progress[path] ?: -1

    /** Keeps the position (ms) of the note; -1 forgets it. */
    @JvmStatic
    fun saveProgress(position: Int, path: String?) {
        if (path == null) return
        // For example, saving 3000 and then -1 makes getProgress give -1 again.
        if (position < 0) progress.remove(path) else progress[path] = position
    }
}
