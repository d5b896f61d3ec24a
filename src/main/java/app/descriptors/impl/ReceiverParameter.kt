package app.descriptors.impl

import types.KotlinType
import types.TypeSubstitutor
import types.Variance

/** A receiver of a callable, of [type]. */
class ReceiverParameter(val type: KotlinType) {
    /** This receiver with its type substituted, or null when the type can't be substituted. */
    fun substitute(substitutor: TypeSubstitutor): ReceiverParameter? =
        substitutor.substitute(type, Variance.INVARIANT)?.let { ReceiverParameter(it) }
}
