package app.log

/** The result of a frame (its frame info) as the job waiting for the frame is completed with. */
class PendingConsentChat(val value: Any?)
