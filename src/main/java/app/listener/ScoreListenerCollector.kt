/*
 * After calling PendingConsentChat.checkMainThread(), installs a ToggleCallback over scope as the
 * ScoreView's score-selected listener, then passes scope and ActionCallback(view, 3) to d_2.w.
 */
package app.listener

import app.banner.ScoreView
import app.lambda.ActionCallback
import app.result.ResultCallback

class ScoreListenerCollector(val view: ScoreView) {

    suspend operator fun invoke(scope: ResultCallback) {
        PendingConsentChat.checkMainThread()
        val listener = ToggleCallback(scope)
        view.setScoreSelectedListener(listener)
        com.bumptech.glide.d_2.w(scope, ActionCallback(view, 3))
    }
}
