package app.textcontext

import com.urbanairship.liveupdate.data.LiveUpdateContent
import com.urbanairship.liveupdate.data.LiveUpdateState

/**
 * Holder class for a LiveUpdateState and optional LiveUpdateContent
 */
data class LiveUpdateStateWithContent(
    val state: LiveUpdateState,
    val content: LiveUpdateContent?
)
