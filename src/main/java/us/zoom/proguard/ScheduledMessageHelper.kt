package us.zoom.proguard

/** Whether the messenger's account may schedule messages. */
object ScheduledMessageHelper {
    /** Scheduled messages come with the drafts and scheduled messages tab. */
    @JvmStatic
    fun isEnabled(inst: MessengerInstance): Boolean = inst.zoomMessenger?.isDraftsMessagesTabEnabled == true
}
