/*
 * Keys config values by id alone. Two options with the same id are interchangeable, so their
 * values overwrite each other.
 */
package app.dispatch5

/** A key of a camera Config: its id and the class of its values. Options are equal by id. */
class Option<T> private constructor(val id: String, val valueClass: Class<*>) {
    override fun equals(other: Any?) = other is Option<*> && other.id == id

    override fun hashCode() = id.hashCode()

    override fun toString() = "Option($id)"

    companion object {
        @JvmStatic
        fun <T> create(id: String, valueClass: Class<*>): Option<T> = Option(id, valueClass)
    }
}
