package collector

/** Takes each value a flow emits: a kotlinx flow collector that screens hand to a flow's collect. */
interface FlowCollector<T> : kotlinx.coroutines.flow.FlowCollector<T>
