package survey

import app.ui.support.CacheFactory
import capture.CaptureController
import com.urbanairship.android.layout.reporting.n_2
import kotlinx.coroutines.CoroutineScope

class ReportSendCoroutine(
    val scope: CoroutineScope,
    val reportingHost: CacheFactory,
    val surveyClient: CaptureController
) {
    /**
     * Both casts sit inside the try, so a wrong host or state type is swallowed just like a send
     * failure.
     */
    suspend fun report() {
        try {
            (reportingHost as n_2).K.c(scope)
            (surveyClient.state as SurveyState).update(SurveyStatus.COMPLETED)
        } catch (e: Exception) {
            // failures are ignored; the state is only updated after a successful run
        }
    }
}
