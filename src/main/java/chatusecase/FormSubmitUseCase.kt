package chatusecase

/** The brand's feature sync, under the name the pre-chat form's dependency provider imports. */
typealias FormSubmitUseCase = app.brand.usecase.FormSubmitUseCase
