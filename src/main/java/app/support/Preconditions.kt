package app.support

/** Argument checks. */
object Preconditions {
    /** Throws IllegalArgumentException with the formatted message when [expression] is false. */
    @JvmStatic
    fun checkArgument(expression: Boolean, template: String?, value: Any?) {
        if (!expression) throw IllegalArgumentException(Messages.format(template, value))
    }
}
