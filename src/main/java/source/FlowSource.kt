package source

/** The source side of a pairing of flows. */
interface FlowSource
