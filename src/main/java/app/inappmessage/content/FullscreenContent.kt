package app.inappmessage.content

import app.inappmessage.info.ButtonInfo

/** The content of a full-screen in-app message: its heading and the button that acts on it. */
class FullscreenContent(val heading: String?, val actionButton: ButtonInfo)
