package us.zoom.proguard

/**
 * A comment on a clip, or a reply to one: who sent it (name and avatar file), when (epoch millis),
 * its text, and its replies. Its id tells the comment apart in the callbacks of the message UI.
 */
data class ZClipsMessage(
    val id: String = "",
    val time: Long = 0L,
    val sender: String = "",
    val avatarPath: String = "",
    val text: String = "",
    val replies: List<ZClipsMessage> = emptyList(),
)

/** The video page's name of the same comment. */
typealias ZClipsComment = ZClipsMessage

/** A recorded clip as its page shows it: its title, its author and the author's avatar file. */
data class ZClipsVideo(val title: String = "", val authorName: String = "", val avatarUrl: String = "")
