/*
 * Returns the object stored under exactly the requested class, cast to it; a missing entry throws
 * IllegalStateException naming the class.
 */
package support

/** The object graph of a service: gives the objects it was built with, by type. */
class ServiceComponent(private val objects: Map<Class<*>, Any>) {
    fun <T> get(type: Class<T>): T = type.cast(objects[type] ?: throw IllegalStateException("No ${type.name} in component"))
}
