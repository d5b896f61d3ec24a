/*
 * Binds the sticker input to team chat: its messenger and navigation context come from the chat
 * session manager and the chat module, fetched again on every read.
 */
package com.belrozo.videobox.view.mm.sticker.stickerV2

import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ZoomChatModule

/** The team chat's sticker input. */
class MMStickerInputFragment : StickerInputViewFragment() {
    override val messengerInst: MessengerInstance
        get() = ChatSessionManager.getInstance()
    override val navContext: NavContext
        get() = ZoomChatModule.getInstance()
}
