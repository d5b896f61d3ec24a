/*
 * Callback interface that a lambda can implement; it maps a class reference plus parameters to an
 * instance, which may be null.
 */
package resolution

import classes.ClassReference
import params.Parameters

/** Gives the instance of a class, made with the given parameters. */
fun interface InstanceResolver {
    fun resolve(reference: ClassReference, parameters: Parameters): Any?
}
