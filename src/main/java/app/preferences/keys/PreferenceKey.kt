/*
 * Each constant identifies one preference that the widget reads.
 */
package app.preferences.keys

/** The widget's preferences that are read by key. */
enum class PreferenceKey {
    OngoingConversationContextRequestedMessages,
}
