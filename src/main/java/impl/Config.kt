package impl

/** A use case's settings: the same Config as app.dispatch5's. */
typealias Config = app.dispatch5.Config
