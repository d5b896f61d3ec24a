package us.zoom.proguard

/** A message by its chat and its id. */
data class MessageKey(val sessionId: String?, val messageId: String?)
