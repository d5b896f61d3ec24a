/*
 * Each measuring and laying-out state has a lookahead twin; Idle means neither pass is running.
 */
package nodes

/** What a layout node is doing. */
enum class LayoutState {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle,
}
