/*
 * Each measure is picked from the size given at construction, with Normal giving the larger value,
 * and cornerRadius is derived from imageSize.
 */
package us.zoom.zclips

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The measures of a message's avatar: the picture, its rounded corners, the gap to the name, the name's size. */
class MessageAvatarSize(private val size: Size) {
    enum class Size { Normal, Small }

    /**
     * Example: Normal gives 32dp, so cornerRadius is 16dp; Small gives 24dp and 12dp.
     */
    fun imageSize(): Dp = if (size == Size.Normal) 32.dp else 24.dp

    /** Half the picture: a round avatar. */
    fun cornerRadius(): Dp = Dp(imageSize().value / 2)

    fun spacing(): Dp = if (size == Size.Normal) 10.dp else 8.dp

    fun textSize(): TextUnit = if (size == Size.Normal) 14.sp else 12.sp
}
