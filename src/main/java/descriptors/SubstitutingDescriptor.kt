/*
 * Lets callers read the type substitutions behind a declaration made by substitution.
 */
package descriptors

import types.TypeSubstitutor

/** A declaration seen through a type substitution. */
interface SubstitutingDescriptor {
    /** The substitution the declaration was made with. */
    val originalSubstitutor: TypeSubstitutor

    fun getSubstitutor(): TypeSubstitutor
}
