/*
 * Adds the default qualifiers a declaration's annotations name to those of its outer scope,
 * counting only annotation names in the configured set.
 */
package app.java.qualifiers

import app.descriptors.annotations.Annotations
import names.FqName

/** Finds default-qualifier annotations ([qualifierNames]) among a declaration's annotations. */
class AnnotationQualifierResolver(private val qualifierNames: Set<FqName>) {
    /**
     * The defaults of the outer scope ([defaults]) with those [annotations] add. With no qualifier
     * among the annotations the outer defaults stand as they are.
     */
    fun mergeDefaultQualifiers(defaults: TypeQualifierDefaults?, annotations: Annotations): TypeQualifierDefaults? {
        // Names outside [qualifierNames] are dropped here, so other annotations never change the
        // defaults.
        val found = annotations.names.filter { it in qualifierNames }
        if (found.isEmpty()) return defaults
        // The union keeps each name once: outer {A} with found [B, A] gives {A, B}.
        return TypeQualifierDefaults((defaults?.qualifiers ?: emptySet()) + found)
    }
}
