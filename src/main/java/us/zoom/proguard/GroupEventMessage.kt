package us.zoom.proguard

/** Posted on the event bus when a notice was written into a channel: the channel and the message. */
data class GroupEventMessage(val groupId: String, val msgId: String)
