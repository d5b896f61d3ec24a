package app.media2

import app.consent.AnonymousNames
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse

/**
 * Resolves the media's operation user by id.
 */
internal class OperationalUserAction(
    private val media: MediaResponse,
) {
    /**
     * A missing operation user passes null to resolve.
     */
    suspend fun run() {
        val who = media.operationUser?.id
        AnonymousNames.resolve(who)
    }
}
