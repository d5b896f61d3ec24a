package events

import source.FlowSource

/** A flow source paired with a target's value. */
class FlowPair(val source: FlowSource, val value: Any?)
