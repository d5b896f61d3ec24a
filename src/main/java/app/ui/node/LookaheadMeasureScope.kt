/*
 * Gives lookahead code the measure result whose placeChildren places the children.
 */
package app.ui.node

/** The scope of a lookahead measure; its result places the children. */
interface LookaheadMeasureScope {
    fun getMeasureResult(): MeasureResult
}
