package formactions

/** The brand's feature sync, under the name the pre-chat form's view model imports. */
typealias FormSubmitUseCase = app.brand.usecase.FormSubmitUseCase
