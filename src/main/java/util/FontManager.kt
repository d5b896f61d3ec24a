package util

import com.zoho.livechat.android.provider.MobilistenInitProvider

/** The typefaces of the chat widget's screens. */
object FontManager {
    /**
     * Whether the widget's typefaces can be used: they come from the application's assets and
     * system fonts, so they are ready once the widget knows its application.
     */
    @JvmStatic
    fun isReady(): Boolean = MobilistenInitProvider.application != null

    /** Whether the app's screens are in front, as the widget's lifecycle tracking last saw. */
    @JvmField
    @Volatile
    var isForeground = false
}
