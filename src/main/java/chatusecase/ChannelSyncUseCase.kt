package chatusecase

/** The form service's use case, under the name the pre-chat form's dependency provider imports. */
typealias ChannelSyncUseCase = app.chat.form.ChannelSyncUseCase
