/*
 * The four message actions a visitor can be allowed or refused.
 */
package app.messages.model

/** What a visitor may do with a message, each allowed or not by the widget's settings (MessageActionChecker). */
enum class MessageAction {
    Read,
    Edit,
    Reply,
    Delete
}
