package containers

import extractor.Extractor

/** Reads frame-synced streams (ADTS/AC-3 style sync words). */
class FrameSyncExtractor : Extractor
