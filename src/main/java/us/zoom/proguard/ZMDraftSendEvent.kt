package us.zoom.proguard

/** EventBus event: open the chat (sessionId), and the thread when threadId is set, to edit or send its draft. */
class ZMDraftSendEvent(val sessionId: String?, val threadId: String?, val draftId: String?)
