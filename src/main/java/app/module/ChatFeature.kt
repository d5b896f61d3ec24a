package app.module

/** What the visitor starts with the widget: a text chat or a call. */
enum class ChatFeature {
    Chat,
    Call,
}
