/*
 * Constant names mix cases, so name lookups must match them exactly.
 */
package entities

/** What a visitor may do with a message of the chat, each turned on or off by the settings. */
enum class MessageAction {
    Reply,
    resend,
    copy,
    delete,
    locate,
    retract
}
