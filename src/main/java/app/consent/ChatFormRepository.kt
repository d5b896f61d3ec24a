/*
 * Checks and syncs pre-chat forms through the service locator. A chat maps to the Online mode and
 * a call to CallOnline, or to the offline modes in resolveCallMode. The sync is a suspend call
 * wrapped with progress callbacks that always end with false. The enablement checks read the
 * locator's channel and form state at the moment they are asked.
 */
package app.consent

import app.chat.feature.ChatFeature
import app.chat.form.ConversationType
import app.di.ServiceLocator
import app.status.CallMode

/** The widget's pre-chat forms, as the home screen checks them before a chat or call starts. */
object ChatFormRepository {
    /**
     * Only Call maps to CallOnline; every other conversation type is a chat and maps to Online.
     */
    private fun modeOf(type: ConversationType): CallMode =
        if (type == ConversationType.Call) CallMode.CallOnline else CallMode.Online

    /**
     * Syncs the pre-chat form of the conversation type (unless already synced, or [forceReload]).
     * [onProgress] is told true while the sync runs and false once it ends. The result holds the
     * mode asked and whether a form is set for it; it fails when the sync fails.
     */
    suspend fun checkDorveNoForm(
        type: ConversationType,
        formId: String?,
        forceReload: Boolean,
        onProgress: (Boolean) -> Unit
    ): Result<Pair<CallMode, Boolean>> {
        val mode = modeOf(type)
        // The true is told before the sync starts, so a caller can show progress at once.
        onProgress(true)
        try {
            val result = ServiceLocator.getChatService().syncForm(forceReload, formId, mode)
            if (!result.isSuccess()) {
                // The sync error's text goes into the exception message; no exception is thrown, a
                // failed Result is returned instead.
                return Result.failure(IllegalStateException("The pre-chat form could not be synced: ${result.error()}"))
            }
            // The second value is true only when the sync returned form data, so an empty success
            // gives false.
            return Result.success(Pair(mode, result.data != null))
        } finally {
            // Runs after both returns and after any exception, so the progress indicator never
            // stays on.
            onProgress(false)
        }
    }

    /**
     * The mode of a chat or a call ([isCall]) while operators are online, or offline ([isOffline]).
     * [formId] names no other mode: every caller passes none.
     */
    fun resolveCallMode(isCall: Boolean, isOffline: Boolean, formId: String?): CallMode = when {
        // Four outcomes: call and offline gives CallOffline, call gives CallOnline, offline gives
        // Offline, otherwise Online.
        isCall -> if (isOffline) CallMode.CallOffline else CallMode.CallOnline
        else -> if (isOffline) CallMode.Offline else CallMode.Online
    }

    /** Whether the feature (chat or call) has a pre-chat form. */
    fun isDorveNoFormEnabled(feature: ChatFeature): Boolean =
        ServiceLocator.getForm(if (feature == ChatFeature.Call) CallMode.CallOnline else CallMode.Online) != null

    /** Whether the widget's channel, which names its forms, is known. */
    fun isAvailable(): Boolean = ServiceLocator.getChannel() != null

    /**
     * Whether the feature (chat or call) goes through the channel's form: the widget's channel is
     * known and names a form type (the one type serves both).
     */
    fun isFeatureEnabled(feature: ChatFeature): Boolean = ServiceLocator.getChannel()?.formType != null
}
