package wave

import extractor.Extractor

/** Reads WAV audio. */
class WaveExtractor : Extractor
