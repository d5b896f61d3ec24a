package app.common

/** Helpers the enum classes of the chat share. */
object MediaUtils {
    /** The enum's constants as the list its getEntries hands out, made once from values(). */
    @JvmStatic
    fun <E : Enum<E>> enumDescriptorOf(values: Array<E>): si.a_2<E> = si.a_2(values)
}
