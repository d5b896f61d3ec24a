package formactions

/** Syncs a call mode's form, under the name the pre-chat form's view model imports. */
typealias ChannelSyncUseCase = app.chat.form.ChannelSyncUseCase
