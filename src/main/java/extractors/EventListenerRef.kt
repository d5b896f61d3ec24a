/*
 * Receives a track's format through a single callback.
 */
package extractors

import media.Format

/** Where an extractor puts one track's samples; [format] tells it the track's format. */
interface EventListenerRef {
    fun format(format: Format)
}
