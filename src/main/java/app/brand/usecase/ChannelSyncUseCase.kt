package app.brand.usecase

/** Syncs a call mode's form, under the name the chat view model's use-case provider imports. */
typealias ChannelSyncUseCase = app.chat.form.ChannelSyncUseCase
