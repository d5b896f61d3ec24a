package source

import extractors.TrackOutputFactory

/** Where an extractor puts what it reads: one output per track. */
interface ExtractorOutputSink : TrackOutputFactory
