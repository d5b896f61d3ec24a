package fonts

/** The widget's faces under the name app.listener.ViewLookup, the home screen's tabs and the pre-chat form's view model give them: app.common.FontManager (getInstance().typeface, regularTypeface, getFontFamily()). */
typealias FontManager = app.common.FontManager
