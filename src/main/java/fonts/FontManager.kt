package fonts

/** The widget's fonts, under the name the pre-chat form's view model imports. */
typealias FontManager = app.display.FontManager
