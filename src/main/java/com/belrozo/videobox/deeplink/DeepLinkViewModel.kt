package com.belrozo.videobox.deeplink

import androidx.lifecycle.ViewModel
import us.zoom.libtools.storage.PreferenceUtil

/** The state of links to messages and chats: whether copying a link is still new to the user. */
class DeepLinkViewModel : ViewModel() {

    companion object {
        private const val KEY_FEATURE_SEEN = "deeplink_copy_link_seen"
    }

    /** Whether the user has not used links to messages yet, so the menu marks them new. */
    fun isNewFeature(): Boolean = !PreferenceUtil.readBooleanValue(KEY_FEATURE_SEEN, false)

    /** The user used a link: it is no longer marked new. */
    fun markFeatureSeen() {
        PreferenceUtil.saveBooleanValue(KEY_FEATURE_SEEN, true)
    }
}
