package formactions

/** The form service's use case, under the name the pre-chat form's view model imports. */
typealias ChatServiceFactory = app.chat.form.ChatServiceFactory
