package preparation

/** What a schedule was prepared under: the frequency limits it counts against, checked and counted when it runs. */
interface PreparationContext {
    /** Whether the limits still allow a run; when they do, the run is counted. */
    fun checkAndIncrement(): Boolean
}
