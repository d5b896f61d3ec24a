package fonts

/** The widget's typefaces as the home screen's tabs read them: the chat's own (app.chat.core.FontManager). */
typealias FontManager = app.chat.core.FontManager
