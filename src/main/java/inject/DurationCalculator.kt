package inject

/** A provider that builds a new instance from its own providers each time it is asked. */
interface DurationCalculator : Provider<Any>
