package app.pex

/** The widget's configuration, under the name the triggers' singleton provider imports. */
typealias AppConfig = config.AppConfig
