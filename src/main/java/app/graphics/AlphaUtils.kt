package app.graphics

/** A colour with another alpha (app.colors.ColorHelper). */
typealias AlphaUtils = app.colors.ColorHelper
