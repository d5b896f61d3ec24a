package containers

import extractor.Extractor
import payload.ReaderFactory
import subtitle.SubtitleParsers
import timing.TimeOffset

/** Reads MPEG transport streams: [mode] and [flags] set how, the other parts what it reads with. */
class TransportStreamExtractor(
    @JvmField val mode: Int,
    @JvmField val flags: Int,
    @JvmField val subtitleParsers: SubtitleParsers,
    @JvmField val timeOffset: TimeOffset,
    @JvmField val readerFactory: ReaderFactory,
) : Extractor
