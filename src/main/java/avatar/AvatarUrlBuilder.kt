package avatar

/** The attenders' picture addresses: the built [app.avatar.AvatarUrlBuilder] under the name the launcher's files use. */
typealias AvatarUrlBuilder = app.avatar.AvatarUrlBuilder
