package target

/** The target side of a pairing of flows, with the value it holds. */
class FlowTarget(val value: Any?)
