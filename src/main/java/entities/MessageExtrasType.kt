package entities

/** What an attachment message's file is to the visitor. */
enum class MessageExtrasType {
    /** A file picked or taken and sent. */
    Attachment,
    /** A voice note recorded in the chat. */
    VoiceNote
}
