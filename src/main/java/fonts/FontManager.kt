package fonts

/** The widget's faces under the name app.listener.ViewLookup and the home screen's tabs give them: app.common.FontManager (getInstance().typeface, regularTypeface). */
typealias FontManager = app.common.FontManager
