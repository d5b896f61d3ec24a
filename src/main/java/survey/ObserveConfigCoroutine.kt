/*
 * Suspends while collecting SurveyState's changes flow, wrapped by DerivedFlow and Xj.y_2.m, into
 * a StateCollector for surveyClient.
 */
package survey

import capture.CaptureController
import collectors.StateCollector
import flows.DerivedFlow

class ObserveConfigCoroutine(
    val surveyClient: CaptureController
) {
    suspend fun execute() {
        val changes = (surveyClient.state as SurveyState).changes
        Xj.y_2.m(DerivedFlow(changes, 29)).collect(StateCollector(surveyClient, 4))
    }
}
