package app.components

/** The widget's chat feature, named here as the files of this package name it. */
typealias ChatFeature = app.chat4.ChatFeature
