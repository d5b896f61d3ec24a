package app.transform

/** Makes a holder's new value from its current one. */
fun interface Transform {
    fun apply(value: Any?): Any?
}
