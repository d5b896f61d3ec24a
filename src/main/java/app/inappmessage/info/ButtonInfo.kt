package app.inappmessage.info

/** A button of an in-app message: its id and label. */
class ButtonInfo(val id: String?, val label: String?)
