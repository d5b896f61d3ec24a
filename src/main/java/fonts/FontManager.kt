package fonts

/** The widget's faces under the name app.listener.ViewLookup gives them: app.common.FontManager (getInstance().typeface). */
typealias FontManager = app.common.FontManager
