package streams

import kotlinx.coroutines.flow.FlowCollector

/** A flow's collector of values of any type, such as [app.flow.SwitchCollector], which filters them on to another. */
interface Collector : FlowCollector<Any?>
