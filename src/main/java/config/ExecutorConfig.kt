package config

import java.util.concurrent.Executor

/** The executor camera setup runs its work on. */
class ExecutorConfig(@JvmField val executor: Executor)
