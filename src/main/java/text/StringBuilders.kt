package text

/** StringBuilder helpers. */
object StringBuilders {
    /** Appends first and then second to builder, and gives the whole text. */
    @JvmStatic
    fun concat(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()
}
