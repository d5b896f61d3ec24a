package containers

import extractor.Extractor

/** Reads MPEG program streams. */
class ProgramStreamExtractor : Extractor
