/*
 * Provides a shared composable lambda that draws the down-arrow clips icon, with the close string
 * as its content description and a tint from e0_2.
 */
package us.zoom.zclips.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import d1.e0_2

import us.zoom.videomeetings.R

/**
 * As an object, closeIcon is built once and the same lambda instance is reused wherever it is
 * referenced.
 */
object ComposableSingletonsZClipsRecordingActivityKt {

    // Down-arrow icon used as the close button content
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.zm_clips_icon_down),
            stringResource(R.string.zm_btn_close),
            tint = e0_2.b.h()
        )
    }
}
