/*
 * Two thin composable wrappers that pass their arguments on to MessageAvatar and MessageEntity
 * under the parameter names those take.
 */
package us.zoom.zclips

import androidx.compose.runtime.Composable
import us.zoom.proguard.ZClipsComment

/** The video page's avatar of a clip's author: [iconUrl] is the picture's file, [iconLabel] the name beside it. */
@Composable
fun messageAvatar(iconUrl: String, iconLabel: String) {
    MessageAvatar(avatarPath = iconUrl, name = iconLabel)
}

/**
 * The video page's comment with its replies; the comment's own ellipsis is its reply view, whose click
 * ([onClickReplyView]) shows or hides the replies. The replies' ellipses do nothing here.
 */
@Composable
fun messageEntity(comments: ZClipsComment, showReplies: Boolean, onClickReplyView: () -> Unit) {
    // Filters ellipsis clicks by id: only the top comment's own id calls onClickReplyView, and a
    // reply's id is ignored.
    MessageEntity(message = comments, showReplies = showReplies, onEllipsisClick = { id ->
        if (id == comments.id) onClickReplyView()
    })
}
