/*
 * Starts and stops an endless spin on an image view. Every startLoading needs a matching
 * stopLoading, since only clearAnimation ends the rotation.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

/** Shows a spinner in an image view while a request runs. */
object EncryptDataLoadingHelper {

    fun startLoading(view: ImageView) {
        view.visibility = View.VISIBLE
        // Pivots at half the view's own size, so the icon turns in place, one turn per second at
        // constant speed.
        view.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        })
    }

    fun stopLoading(view: ImageView) {
        view.clearAnimation()
        view.visibility = View.GONE
    }
}
