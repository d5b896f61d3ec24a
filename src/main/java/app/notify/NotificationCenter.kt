package app.notify

/** The visitor's kept email address under the name the chat's message jobs give it (setEmail). */
typealias NotificationCenter = app.visitor.VisitorEmailStore
