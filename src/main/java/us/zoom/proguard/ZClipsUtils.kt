/*
 * Reads the clips share-tab and emoji settings from the "zclips" preferences into fields, once at
 * construction and again on each refresh call.
 */
package us.zoom.proguard

import android.content.Context
import android.media.projection.MediaProjectionManager

/**
 * The clips settings the recording screen follows, kept in the "zclips" preferences that the
 * account's settings write: whether the screen-share tab is offered (only where the screen can be
 * captured) and whether emoji can be put on the video. refresh() reads them again.
 */
class ZClipsUtils(private val context: Context) {
    private var shareTabEnabled = false
    private var emojiEnabled = false

    /**
     * The fields are declared above init, so their false initializers run first and the values
     * refresh sets are kept.
     */
    init {
        refresh()
    }

    fun isShareTabEnabled(): Boolean = shareTabEnabled

    fun isEmojiEnabled(): Boolean = emojiEnabled

    fun refresh() {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val canCapture = context.getSystemService(MediaProjectionManager::class.java) != null
        // The share tab needs both a MediaProjectionManager and the preference, which defaults to
        // true; emoji defaults to false.
        shareTabEnabled = canCapture && prefs.getBoolean(KEY_SHARE_TAB, true)
        emojiEnabled = prefs.getBoolean(KEY_EMOJI, false)
    }

    companion object {
        const val PREFS = "zclips"
        const val KEY_SHARE_TAB = "share_tab_enabled"
        const val KEY_EMOJI = "emoji_enabled"
    }
}
