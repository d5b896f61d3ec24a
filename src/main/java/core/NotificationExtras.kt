package core

/** The animated vector, under the name the vector specs use. */
typealias NotificationExtras = animation.Frame
