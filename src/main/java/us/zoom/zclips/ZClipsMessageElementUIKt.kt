/*
 * Builds the Compose UI for a clip message: an avatar with the sender name, a formatted time with
 * link and ellipsis icons, a rounded text bubble and an optional indented list of replies.
 * MessageEntity puts MessageAvatar and MessageActionLabel in its header row and passes message
 * data down to them. It turns their plain click callbacks into callbacks that carry the message
 * id. When replies are shown, MessageEntity calls itself for each reply, so reply clicks reach the
 * same outer callbacks with the reply's id. Visibility of the replies is set only by the caller
 * through showReplies, as the preview functions show.
 */
package us.zoom.zclips

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.AvatarBitmapLoader
import us.zoom.proguard.ScheduledMessageTimeUtils
import us.zoom.proguard.ZClipsMessage
import us.zoom.videomeetings.R

@Preview
@Composable
fun PreviewMessageActionLabel() {
    // The context is taken once here so both click lambdas can show toasts.
    val context = LocalContext.current
    MessageActionLabel(
        modifier = Modifier.padding(8.dp),
        onLinkClick = { Toast.makeText(context, "onLinkClick", Toast.LENGTH_SHORT).show() },
        onEllipsisClick = { Toast.makeText(context, "onEllipsisClick", Toast.LENGTH_SHORT).show() }
    )
}

@Preview
@Composable
fun PreviewMessageAvatar() {
    // Stacks both avatar sizes so they can be compared side by side.
    Column {
        MessageAvatar(
            modifier = Modifier.padding(8.dp),
            avatarPath = "/sdcard/captain_america.JPG",
            size = MessageAvatarSize.Size.Normal
        )
        MessageAvatar(
            modifier = Modifier.padding(8.dp),
            avatarPath = "/sdcard/captain_america.JPG",
            size = MessageAvatarSize.Size.Small
        )
    }
}

/**
 * Preview entity of Message UI.
 *
 */
@Preview
@Composable
fun PreviewMessageEntity() {
    val context = LocalContext.current
    val now = System.currentTimeMillis()
    val reply = ZClipsMessage(
        id = "Steve Rogers Reply",
        time = now,
        sender = "Steve Rogers",
        avatarPath = "/sdcard/captain_america.JPG",
        text = "I’m not looking for forgiveness, and I’m way past asking permission. Earth just lost her best defender, so we’re here to fight. " +
                "And if you want to stand in our way, we’ll fight you too."
    )

    // rememberSaveable keeps the toggle across configuration changes, and starting at true means
    // replies are visible on first render.
    val state = rememberSaveable {
        mutableStateOf(true)
    }
    val message = ZClipsMessage(
        id = "Steve Rogers",
        time = now - 234567890,
        sender = "Steve Rogers",
        avatarPath = "/sdcard/captain_america.JPG",
        text = "Compromise where you can. Where you can’t, don’t. " +
                "Even if everyone is telling you that something wrong is something right. " +
                "Even if the whole world is telling you to move, it is your duty to plant yourself like a tree, look them in the eye, " +
                "and say, 'No, you move.'",
        replies = listOf(reply, reply, reply, reply, reply, reply, reply, reply)
    )
    // Clicks on nested replies arrive here with the reply's id, so only the top-level id flips the
    // toggle below.
    MessageEntity(
        modifier = Modifier.padding(8.dp),
        message = message,
        showReplies = state.value,
        onLinkClick = {
            Toast.makeText(context, "onLinkClick: $it", Toast.LENGTH_SHORT).show()
        },
        onEllipsisClick = {
            // The ellipsis of the top-level message toggles its replies.
            if (it == message.id) {
                state.value = !state.value
            }
            Toast.makeText(context, "onEllipsisClick: $it", Toast.LENGTH_SHORT).show()
        }
    )

}

/**
 * Shows a formatted time followed by link and ellipsis icons, each forwarding taps to its own
 * no-argument callback; the time default is evaluated fresh on each call that omits it.
 */
@Composable
fun MessageActionLabel(
    modifier: Modifier = Modifier,
    time: Long = System.currentTimeMillis(),
    onLinkClick: () -> Unit = {},
    onEllipsisClick: () -> Unit = {}
) {
    val context = LocalContext.current
    Row(
        modifier = modifier.semantics {
            testTag = "MessageActionLabel"
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The formatted string is cached and recomputed only when time changes, not on every
        // recomposition.
        val timeText = remember(time) {
            ScheduledMessageTimeUtils.formatScheduledTime(context, time)
        }
        Text(text = timeText,
            fontSize = 11.sp
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The 10 dp spacers and 14 dp icon size keep both icons evenly spaced after the time text.
        Image(
            painter = painterResource(R.drawable.zm_clips_icon_link),
            contentDescription = "link",
            modifier = Modifier
                .size(14.dp)
                .clickable(onClick = onLinkClick)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Image(
            painter = painterResource(R.drawable.zm_clips_icon_ellipsis),
            contentDescription = "ellipsis",
            modifier = Modifier
                .size(14.dp)
                .clickable(onClick = onEllipsisClick)
        )
    }
}

/**
 * Shows a loaded bitmap, or the errorAvatar drawable when no bitmap is available, clipped to a
 * rounded square next to the name.
 */
@Composable
fun MessageAvatar(
    modifier: Modifier = Modifier,
    avatarPath: String = "",
    @DrawableRes errorAvatar: Int = R.drawable.zm_h323_avatar,
    name: String = "Unknown",
    size: MessageAvatarSize.Size = MessageAvatarSize.Size.Normal
) {
    // Loading is keyed on avatarPath, so the bitmap is loaded again only when the path changes.
    val bitmap = remember(avatarPath) {
        AvatarBitmapLoader.loadBitmap(avatarPath)
    }
    // The MessageAvatarSize object supplies image size, corner radius, spacing and text size for
    // the chosen Size, and it is rebuilt only when size changes.
    val avatarSize = remember(size) {
        MessageAvatarSize(size)
    }
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            testTag = "MessageAvatar"
            contentDescription = name
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null bitmap falls through the safe calls to the drawable resource; Crop fills the
        // square without distorting the image.
        Image(
            painter = bitmap?.asImageBitmap()?.let { BitmapPainter(it) }
                ?: painterResource(errorAvatar),
            contentDescription = "",
            modifier = Modifier
                .size(avatarSize.imageSize())
                .align(Alignment.CenterVertically)
                .clip(RoundedCornerShape(avatarSize.cornerRadius())),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(avatarSize.spacing()))
        Text(
            text = name,
            fontSize = avatarSize.textSize()
        )
    }
}

/**
 * Ids passed to the callbacks are always message ids: this message's id for its own header, and
 * each reply's id for the reply rows.
 */
@Composable
fun MessageEntity(
    modifier: Modifier = Modifier,
    message: ZClipsMessage = ZClipsMessage(),
    showReplies: Boolean = false,
    onLinkClick: (String) -> Unit = {},
    onEllipsisClick: (String) -> Unit = {}
) {

    // The whole entity scrolls vertically, so a long text or reply list stays reachable inside a
    // bounded parent.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .semantics {
            testTag = "MessageEntity"
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pins the avatar to the start and the action label to the end of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MessageAvatar(
                modifier = Modifier,
                avatarPath = message.avatarPath,
                name = message.sender,
                size = MessageAvatarSize.Size.Small
            )
            MessageActionLabel(
                time = message.time,
                onLinkClick = { onLinkClick(message.id) },
                onEllipsisClick = { onEllipsisClick(message.id) }
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The text sits in a white bubble with 8 dp rounded corners and 10 dp inner padding.
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = colorResource(R.color.zm_v1_white_1000)
        ) {
            Text(text = message.text, modifier = Modifier.padding(10.dp), fontSize = 12.sp)
        }
        // Both conditions are needed: an empty reply list draws no divider or spacing even when
        // showReplies is true.
        if (showReplies && message.replies.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            // The IntrinsicSize.Min height gives the row a definite height, so the divider's
            // fillMaxHeight stretches to the height of the replies column beside it.
            Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(2.dp),
                    color = colorResource(R.color.zm_v1_gray_400)
                )
                Spacer(modifier = Modifier.width(12.5.dp))
                // weight(1f) gives the replies column all width left after the 2 dp divider and
                // the 12.5 dp spacer.
                Column(modifier = Modifier.weight(1.0f)) {
                    // Each reply is rendered with showReplies left at its default of false, so
                    // only one level of replies appears below a message.
                    message.replies.forEachIndexed { index: Int, element: ZClipsMessage ->
                        key(element.id) {
                            MessageEntity(
                                message = element,
                                onLinkClick = { onLinkClick(element.id) },
                                onEllipsisClick = { onEllipsisClick(element.id) }
                            )
                        }
                        // Spacers go only between replies. For example, with three replies,
                        // indexes 0 and 1 add a spacer and index 2 does not, giving two gaps.
                        if (index < (message.replies.size - 1)) {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }
}
