package scheduling

import backends.BackendRegistry
import persistence.EventStore
import java.util.concurrent.Executor

/** Sends events through their backends on [executor], storing them and scheduling retries. */
class DefaultScheduler(
    @JvmField val executor: Executor,
    @JvmField val backendRegistry: BackendRegistry,
    @JvmField val workScheduler: WorkScheduler,
    @JvmField val eventStore: EventStore,
)
