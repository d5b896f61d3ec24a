package app.brand.usecase

/** Gets a call mode's synced form, under the name the chat view model's use-case provider imports. */
typealias FormUseCase = app.chat.form.FormUseCase
