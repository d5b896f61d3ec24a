package impl

/** Settings that can be set: the same MutableConfig as app.dispatch5's. */
typealias MutableOptionsBundle = app.dispatch5.MutableConfig
