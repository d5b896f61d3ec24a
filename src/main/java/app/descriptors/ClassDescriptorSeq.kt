/*
 * Offers the class descriptors of a scope and joins several scopes into one ordered sequence.
 */
package app.descriptors

/** The class descriptors a scope offers, in order. */
interface ClassDescriptorSeq {
    fun descriptors(): List<Any?>

    fun isEmpty(): Boolean = descriptors().isEmpty()
}

/** Several sequences read one after another. */
class CombinedSeq(private val parts: Array<ClassDescriptorSeq>) : ClassDescriptorSeq {
    override fun descriptors(): List<Any?> = parts.flatMap { it.descriptors() }

    /**
     * Asks each part's own isEmpty instead of building the flattened list.
     */
    override fun isEmpty(): Boolean = parts.all { it.isEmpty() }
}
