/*
 * Base for the sticker input fragments: each subclass names the messenger instance and navigation
 * context the input works against.
 */
package com.belrozo.videobox.view.mm.sticker.stickerV2

import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ZMFragmentBase

/** The base of the sticker input under a message field: the messenger and module it is for. */
abstract class BaseStickerInputFragment : ZMFragmentBase() {
    abstract val messengerInst: MessengerInstance
    abstract val navContext: NavContext
}
