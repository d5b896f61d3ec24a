package config

/** How a label's links look: their styles (model.TextStyle) and colour (a model.ColorSelector, or null). */
class LinkStyle(val styles: ArrayList<Any>?, val color: Any?)
