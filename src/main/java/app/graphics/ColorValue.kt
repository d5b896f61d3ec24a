package app.graphics

/** A packed Compose colour: the built [graphics.ColorValue]. */
typealias ColorValue = graphics.ColorValue
