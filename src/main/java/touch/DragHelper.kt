package touch

/** The message list's swipe helper under the name app.listener.TaskRunnable (kind 1) gives it: app.touch.ChatMessageController. */
typealias DragHelper = app.touch.ChatMessageController
