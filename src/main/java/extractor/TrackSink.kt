package extractor

import output.TrackOutput

/** Where an extractor writes one track's samples. */
interface TrackSink : TrackOutput
