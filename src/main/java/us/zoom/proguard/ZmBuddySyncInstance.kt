package us.zoom.proguard

import com.belrozo.videobox.model.ZmBuddyMetaInfo

/** The contacts of one messenger, looked up as the screens' contact records. */
class ZmBuddySyncInstance(private val inst: MessengerInstance) {

    /** The contact with the chat address jid; none when the messenger doesn't know it. */
    fun getBuddyByJid(jid: String?): ZmBuddyMetaInfo? =
        ZmBuddyMetaInfo.fromZoomBuddy(inst.zoomMessenger?.getBuddyWithJID(jid), inst)
}
