/*
 * Builds id-and-generation pairs from work specs.
 */
package processing

import androidx.work.impl.model.WorkSpec

/** Helpers over work specs. */
object WorkSpecs {
    /** A work spec's id with the generation it is in. */
    class GenerationalId(@JvmField val workSpecId: String, @JvmField val generation: Int)

    /**
     * Makes a new GenerationalId on each call; because equals isn't overridden, two of them
     * compare by identity.
     */
    @JvmStatic
    fun generationalId(spec: WorkSpec): GenerationalId = GenerationalId(spec.id, spec.generation)
}
