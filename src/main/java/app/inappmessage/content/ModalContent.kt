package app.inappmessage.content

import app.inappmessage.info.ButtonInfo

/** The content of a modal in-app message: its heading and the button that acts on it. */
class ModalContent(val heading: String?, val actionButton: ButtonInfo)
