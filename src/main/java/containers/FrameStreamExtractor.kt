package containers

import extractor.Extractor

/** Reads streams of self-delimited frames. */
class FrameStreamExtractor : Extractor
