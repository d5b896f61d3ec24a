package toast

/** The chat's notices under the name the chat-start jobs give them: app.util.ToastHelper (show, showQueueMessage). */
typealias ToastHelper = app.util.ToastHelper
