/*
 * The substitutor that create makes has an empty substitution and returns the very instance it is
 * given, whatever the variance.
 */
package types

/** Replaces type parameters in types by the types its [substitution] maps them to. */
interface TypeSubstitutor {
    val substitution: Substitution

    /**
     * Nullable by signature, though the substitutor from create never returns null.
     */
    fun substitute(type: KotlinType, variance: Variance): KotlinType?

    companion object {
        /**
         * The substitutor [type] gives: its arguments for its constructor's parameters. Types here
         * carry no arguments, so it maps nothing and gives each type back unchanged.
         */
        @JvmStatic
        fun create(type: KotlinType): TypeSubstitutor = object : TypeSubstitutor {
            override val substitution = object : Substitution {
                // Always true, so a caller checking isEmpty can skip substituting.
                override fun isEmpty() = true
            }

            override fun substitute(type: KotlinType, variance: Variance): KotlinType? = type
        }
    }
}

/** A mapping of type parameters to types. */
interface Substitution {
    fun isEmpty(): Boolean
}
