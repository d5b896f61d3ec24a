package app.buttons

/** A list of buttons; a tapped button's row tells [onButtonClick] the button's action. */
class ButtonListAdapter(val onButtonClick: (String?) -> Unit)
