package app.compose

/**
 * The content a fling scrolls, as [FlingController] hands it to the fling's block: it takes each
 * scroll delta (pixels) and gives back the part it used, less once it meets an edge.
 */
interface ScrollDispatchScope : DeltaConsumer
