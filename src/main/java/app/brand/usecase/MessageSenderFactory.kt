package app.brand.usecase

/** The form service's use case, under the name the chat view model's use-case provider imports. */
typealias MessageSenderFactory = app.chat.form.MessageSenderFactory
