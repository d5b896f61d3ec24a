package containers

import extractor.Extractor

/** Reads frames of a container whose behaviour is set by [flags]. */
class FlaggedFrameExtractor(@JvmField val flags: Int) : Extractor
