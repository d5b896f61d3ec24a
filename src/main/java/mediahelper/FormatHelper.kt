/*
 * Builds a Format from the builder's values at call time and passes it to output.format.
 */
package mediahelper

import extractors.EventListenerRef
import media.Format
import media.FormatBuilder

/** Applies formats to track outputs. */
object FormatHelper {
    @JvmStatic
    fun applyFormat(builder: FormatBuilder, output: EventListenerRef) {
        output.format(Format(builder))
    }
}
