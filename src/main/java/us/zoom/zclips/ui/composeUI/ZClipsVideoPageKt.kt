/*
 * Builds the clip playback screen in Compose: a black 16:9 video area above a fixed tab strip
 * whose selected index picks the comments view, the transcript view or the engagement view.
 * ZClipsVideoPage holds the tab state and passes the video and the root comment down to
 * CommentsPage. CommentsPage keeps its own saveable flag for whether replies are expanded. The
 * transcript and engagement views only show fixed text. Two previews feed sample data with one
 * root comment and eight copies of one reply.
 */
package us.zoom.zclips.ui.composeUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.ZClipsComment
import us.zoom.proguard.ZClipsVideo
import us.zoom.zclips.messageAvatar
import us.zoom.zclips.messageEntity
import us.zoom.zclips.ui.FixedTabLayout
import us.zoom.zclips.ui.rememberFixedTabLayoutState
import us.zoom.videomeetings.R

/**
 * Renders the whole page. The root comment's timestamp is a fixed offset earlier than the replies'
 * timestamp, so root and replies carry different times. The same reply object is listed eight
 * times to fill the replies list.
 */
@Preview
@Composable
fun PreviewZClipsVideo() {
    val video = ZClipsVideo("Jordan Lee's video recording", "Jordan Lee", "")
    val currentTimeMillis = System.currentTimeMillis()
    val reply = ZClipsComment("Steve Rogers Reply", currentTimeMillis, "Steve Rogers",
        "/sdcard/captain_america.JPG",
        "I’m not looking for forgiveness, and I’m way past asking permission. Earth just lost her best defender, so we’re here to fight. And if you want to stand in our way, we’ll fight you too."
    )
    ZClipsVideoPage(video = video,
        comments = ZClipsComment("Steve Rogers", currentTimeMillis - 234567890, "Steve Rogers", "/sdcard/captain_america.JPG",
            "Compromise where you can. Where you can’t, don’t. Even if everyone is telling you that something wrong is something right. Even if the whole world is telling you to move, it is your duty to plant yourself like a tree, look them in the eye, and say, 'No, you move.'",
            listOf(reply, reply, reply, reply, reply, reply, reply, reply)
        ))
}

/**
 * Shows only the comments view, outside the tab layout, with the same sample data as the page
 * preview.
 */
@Preview
@Composable
fun PreviewCommentsPage() {
    val video = ZClipsVideo("Jordan Lee's video recording", "Jordan Lee", "")
    val currentTimeMillis = System.currentTimeMillis()
    val reply = ZClipsComment("Steve Rogers Reply", currentTimeMillis, "Steve Rogers",
        "/sdcard/captain_america.JPG",
        "I’m not looking for forgiveness, and I’m way past asking permission. Earth just lost her best defender, so we’re here to fight. And if you want to stand in our way, we’ll fight you too."
    )
    CommentsPage(video = video,
        comments = ZClipsComment("Steve Rogers", currentTimeMillis - 234567890, "Steve Rogers", "/sdcard/captain_america.JPG",
            "Compromise where you can. Where you can’t, don’t. Even if everyone is telling you that something wrong is something right. Even if the whole world is telling you to move, it is your duty to plant yourself like a tree, look them in the eye, and say, 'No, you move.'",
            listOf(reply, reply, reply, reply, reply, reply, reply, reply)
        )
    )
}

/**
 * The order of this list sets the indices that the when in ZClipsVideoPage switches on: 0 is
 * Comments, 1 is Transcript and 2 is Engagement. Reordering it without changing those branches
 * would show the wrong page under a tab.
 */
val tabs = listOf(TabModel("Comments"), TabModel("Transcript"),
    TabModel("Engagement"))

@Composable
fun ZClipsVideoPage(modifier: Modifier = Modifier, video: ZClipsVideo = ZClipsVideo(),
    comments: ZClipsComment = ZClipsComment()) {
    // The black Box takes its height from its width through the 16:9 ratio, so a 360dp wide screen
    // gives a 202.5dp tall video area.
    Column(modifier = modifier.background(Color.h)) {
        // 16:9 video area
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16 / 9f)
            .background(Color.Black))
        Spacer(modifier = Modifier.height(24.dp))
        // The argument 0 lines up with the Comments branch below. selectedTab is read inside the
        // content lambda to pick which page is composed.
        var tabLayoutState = rememberFixedTabLayoutState(0)
        FixedTabLayout(modifier = Modifier
            .padding(horizontal = 24.dp), tabs, tabLayoutState) {
            Column(modifier = Modifier
                .f()) {
                Spacer(modifier = Modifier.height(24.dp))
                // An index other than 0, 1 or 2 matches no branch, so the tab content is left with
                // only the spacer.
                when (tabLayoutState.selectedTab) {
                    0 ->
                        CommentsPage(video = video, comments = comments)

                    1 ->
                        TranscriptPage()

                    2 ->
                        EngagementPage()
                }
            }
        }
    }
}

/**
 * Stacks the author avatar, the video title, a see-more link and then the comment thread. When no
 * arguments are given, video and comments are default-constructed objects.
 */
@Composable
fun CommentsPage(modifier: Modifier = Modifier,
    video: ZClipsVideo = ZClipsVideo(), comments: ZClipsComment = ZClipsComment()) {
    Column(modifier = modifier) {
        messageAvatar(iconUrl = video.avatarUrl,
            iconLabel = video.authorName)
        Spacer(modifier = modifier.height(14.dp))
        Text(text = video.title, fontSize = 16.sp,
            color = colorResource(id = R.color.zm_v1_gray_2800))
        Spacer(modifier = modifier.height(6.dp))
        // Only the link's text and colour are set here; no click handler is attached.
        Text(text = stringResource(us.zoom.videomeetings.R.string.zm_sip_see_more_61381),
            fontSize = 14.sp, color = colorResource(id = R.color.zm_v1_blue_E400))
        Spacer(modifier = modifier.height(26.dp))
        // Starts collapsed and survives activity recreation. Leaving the Comments tab removes this
        // call from composition, so coming back starts collapsed again.
        var showReplies by rememberSaveable {
            mutableStateOf(false)
        }
        // The callback flips the flag, and messageEntity gets the new value on recomposition, so
        // each click toggles the replies between shown and hidden.
        messageEntity(comments = comments, showReplies = showReplies,
            onClickReplyView = {
                showReplies = !showReplies
            })
    }
}

/**
 * Shows fixed text in place of a transcript.
 */
@Composable
fun TranscriptPage(modifier: Modifier = Modifier, video: ZClipsVideo = ZClipsVideo()) {
    Text(text = "Transcript Page")
}

/**
 * Shows fixed text in place of engagement data.
 */
@Composable
fun EngagementPage(modifier: Modifier = Modifier, video: ZClipsVideo = ZClipsVideo()) {
    Text(text = "Engagement Page")
}
