package app.chat.jobs

/** A chat as the app's listeners are given it: the built app.notify.VisitorChat under the jobs' name. */
typealias ListenerChat = app.notify.VisitorChat
