/*
 * Stores camera options in a LinkedHashMap, where null values count as present. Re-setting an
 * option keeps its first position.
 */
package app.dispatch5

/** A Config whose values can be set, kept in the order they were first set. */
class MutableConfig private constructor(private val values: LinkedHashMap<Option<*>, Any?>) : Config {
    override fun contains(option: Option<*>) = values.containsKey(option)

    /**
     * Returns a copy, so later inserts do not change a set the caller already holds.
     */
    override fun listOptions(): Set<Option<*>> = values.keys.toSet()

    @Suppress("UNCHECKED_CAST")
    override fun <T> retrieve(option: Option<T>): T? = values[option] as T?

    override fun <T> retrieveOrDefault(option: Option<T>, default: T?): T? =
        if (contains(option)) retrieve(option) else default

    /** Sets option to value, null included. */
    fun <T> insertOption(option: Option<T>, value: T?) {
        values[option] = value
    }

    companion object {
        /** A copy of the options of config that can be changed. */
        @JvmStatic
        fun from(config: Config): MutableConfig =
            MutableConfig(LinkedHashMap<Option<*>, Any?>().also { copy ->
                config.listOptions().forEach { option -> copy[option] = config.retrieve(option) }
            })

        /** A config with no options. */
        @JvmStatic
        fun create(): MutableConfig = MutableConfig(LinkedHashMap())
    }
}
