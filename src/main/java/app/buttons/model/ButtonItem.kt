package app.buttons.model

/** A button of a list: its text and the action it stands for. */
class ButtonItem(val text: String?, val action: String?)
