package source

import androidx.media3.exoplayer.source.MediaSource

/** A factory of media sources of one kind (DASH, SmoothStreaming, HLS, RTSP). */
typealias SourceFactory = MediaSource.Factory
