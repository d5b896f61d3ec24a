package app.support

/** Argument checks the readers and decoders make before they work on their input. */
object DateFormatter {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /** Throws when [expression] is false, with [template]'s %s filled in with [arg]. */
    @JvmStatic
    fun checkArgument(expression: Boolean, template: String, arg: Any?) {
        if (!expression) throw IllegalArgumentException(template.replaceFirst("%s", arg.toString()))
    }
}
