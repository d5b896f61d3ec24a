package metrics

import android.media.metrics.PlaybackSession

/** Reports a player's metrics records to the platform's [playbackSession]. */
class MetricsCollector(val playbackSession: PlaybackSession)
