package player

import mediacommon.Timeline

/** One playlist item as last seen: its timeline. */
class MediaSourceHolderSnapshot(var timeline: Timeline)
