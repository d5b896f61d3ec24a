package arguments

/** What an action runs with: the [situation] it was started in and its [value]. */
data class ActionArguments(val situation: Int, val value: Any?)
