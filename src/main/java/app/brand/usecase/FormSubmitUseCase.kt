package app.brand.usecase

import app.chat.form.ChatService
import app.components.ChatFeature
import app.result.ApiResult

/** A use case of the form service (the submit of a traditional form). */
class FormSubmitUseCase(val chatService: ChatService) {
    /** Syncs the feature's status before its form is asked: fails when the feature is off. */
    suspend fun submit(feature: ChatFeature): ApiResult<List<ChatFeature>> = chatService.syncFeatures(listOf(feature))
}
