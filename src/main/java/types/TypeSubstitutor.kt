package types

/** Replaces type parameters in types by the types its [substitution] maps them to. */
interface TypeSubstitutor {
    val substitution: Substitution

    fun substitute(type: KotlinType, variance: Variance): KotlinType?
}

/** A mapping of type parameters to types. */
interface Substitution {
    fun isEmpty(): Boolean
}
