package channels

/** The widget's channel as it was last kept: the built [app.di.ServiceLocator.getChannel] under the name the launcher's files use. */
typealias ChannelProvider = app.di.ServiceLocator
