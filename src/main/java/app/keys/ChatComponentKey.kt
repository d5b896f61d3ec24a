package app.keys

/** The chat settings the SDK keeps on the device, each stored under its key name. */
enum class ChatComponentKey {
    /** Whether the visitor accepted that calls may be recorded. */
    CallRecordingConsentAccepted,

    /** The app key the SDK was initialised with. */
    AppKey,
}
