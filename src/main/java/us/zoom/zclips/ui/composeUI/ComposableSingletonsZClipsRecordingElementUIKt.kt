package us.zoom.zclips.ui.composeUI

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.videomeetings.R

// Shared composable lambdas used by ZClipsRecordingElementUI.
object ComposableSingletonsZClipsRecordingElementUIKt {

    // Tab row indicator that draws nothing.
    val tabIndicator: @Composable (List<TabPosition>) -> Unit = {
    }

    // Tab row divider that draws nothing.
    val tabDivider: @Composable () -> Unit = {
    }

    // Button content shown while a recording is being finished.
    val finishingButtonContent: @Composable RowScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp).align(Alignment.CenterVertically),
            color = colorResource(R.color.zm_v1_gray_2700),
            strokeWidth = 2.dp
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.zm_btn_finishing_453189),
            color = colorResource(R.color.zm_v1_gray_2700),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
