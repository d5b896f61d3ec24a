package automation

import kotlinx.coroutines.flow.StateFlow

/** Holds a service's state as a flow. */
class ServiceHolder(val stateFlow: StateFlow<Any?>)
