package bubble

import app.display.FontManager

/** The widget's font settings, which the launcher's bubble writes its text in. */
fun fontManager(): FontManager = FontManager
