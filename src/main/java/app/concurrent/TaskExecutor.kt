package app.concurrent

import executors.SequentialExecutor
import java.util.concurrent.Executor

/** Runs tasks one at a time, in the order given, on delegate (the futures' name for executors.SequentialExecutor). */
class TaskExecutor(delegate: Executor) : Executor by SequentialExecutor(delegate)
