package binary

/** Reads the Kotlin metadata of a loaded class. */
object ReflectClassReader {
    /** The class's Kotlin metadata, or null when it is not a Kotlin class. */
    @JvmStatic
    fun read(type: Class<*>): Metadata? = type.getAnnotation(Metadata::class.java)
}
