package viewmodel

import app.model.BorderStyle
import model.ColorSelector

/** The look of a view: its border and background colour (null for none). */
class ViewStyle(val border: BorderStyle?, val backgroundColor: ColorSelector?)
