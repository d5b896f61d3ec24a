package pipeline

/** Runs the tasks and commands of a pipeline's stages. */
interface TaskQueue {
    /** Queues [task]; [now] asks for it to be run ahead of what waits. */
    fun run(task: Task, now: Boolean)

    /** Carries out a pending [command]; a command that fails throws [CommandException]. */
    @Throws(CommandException::class)
    fun handle(command: Command)
}
